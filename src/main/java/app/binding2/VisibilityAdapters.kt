/*
 * Visibility setters exposed as static methods under many names; most route to
 * BindingAdapterUtil.setGone, but ViewBindingAdapters and VisibleOrGone use
 * ViewVisibility.setGone, and the invisible variants use ViewVisibility.setVisibleOrInvisible.
 */
package app.binding2

import android.view.View

/** Visibility adapters the bindings call under several names: true hides the view (GONE). */
object BindingAdapterUtil {
    @JvmStatic fun setGone(view: View, gone: Boolean) {
        // GONE frees the view's layout space; false always yields VISIBLE, even for a view that
        // was INVISIBLE.
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic fun setVisibleOrInvisible(view: View, visible: Boolean) = ViewVisibility.setVisibleOrInvisible(view, visible)

    @JvmStatic fun setEnabled(view: View, enabled: Boolean) {
        // Only this view changes; a ViewGroup's children keep their own enabled state.
        view.isEnabled = enabled
    }
}

object VisibilityBindingAdapter {
    @JvmStatic fun setGone(view: View, gone: Boolean) = BindingAdapterUtil.setGone(view, gone)

    @JvmStatic fun bindVisibility(view: View, gone: Boolean) = BindingAdapterUtil.setGone(view, gone)
}

object VisibilityBindingAdapters {
    @JvmStatic fun setGone(view: View, gone: Boolean) = BindingAdapterUtil.setGone(view, gone)
}

object VisibilityAdapter {
    @JvmStatic fun bindGone(view: View, gone: Boolean) = BindingAdapterUtil.setGone(view, gone)
}

object ViewVisibilityAdapter {
    @JvmStatic fun setGone(view: View, gone: Boolean) = BindingAdapterUtil.setGone(view, gone)

    @JvmStatic fun setVisibleOrInvisible(view: View, visible: Boolean) = ViewVisibility.setVisibleOrInvisible(view, visible)
}

object ViewBindingAdapters {
    /**
     * Goes through ViewVisibility rather than BindingAdapterUtil, so its result follows that
     * function.
     */
    @JvmStatic fun setGone(view: View, gone: Boolean) = ViewVisibility.setGone(view, gone)
}

object VisibleOrGone {
    @JvmStatic fun setGone(view: View, gone: Boolean) = ViewVisibility.setGone(view, gone)
}
