/*
 * Mutable state shared between calls of the keyboard layout listener for one content view.
 */
package app.util

import android.view.View

/** The content view that ContentLayoutListener resizes above the keyboard, and what it remembers. */
class KeyboardAdjuster(var contentView: View?, var fullScreen: Boolean) {
    var firstLayout = true
    var contentHeight = 0
    var lastVisibleHeight = 0
    /**
     * Throws if contentView is null.
     */
    val contentLayoutParams get() = contentView!!.layoutParams
}
