package app.binding2

import android.view.View

object ViewVisibility {

    @JvmStatic
    fun setVisibleOrGone(view: View, visibility: Boolean) {
        if (visibility) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /** True hides the view, as setVisibleOrGone. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = setVisibleOrGone(view, gone)

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE.
     */
    @JvmStatic
    fun setVisibleOrInvisible(view: View, visibility: Boolean) {
        if (visibility) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

}
