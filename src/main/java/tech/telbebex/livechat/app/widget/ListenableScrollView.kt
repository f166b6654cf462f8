/*
 * A NestedScrollView that passes each change of scroll position to an optional lambda, after the
 * default handling has run.
 */
package tech.telbebex.livechat.app.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class ListenableScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    var onScrollChangedListener: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Receives the new and previous left and top offsets; nothing is called while the listener
        // is null.
        onScrollChangedListener?.invoke(l, t, oldl, oldt)
    }

    var scroll: Boolean = true
}
