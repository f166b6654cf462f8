/*
 * Maps a boolean to a view's visibility: one helper uses GONE to hide, the other uses INVISIBLE.
 */
package app.binding2

import android.view.View

object ViewVisibility {

    /** True hides the view (GONE); false shows it. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        if (gone) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike setGone, false gives INVISIBLE, so the view keeps its layout space.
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
