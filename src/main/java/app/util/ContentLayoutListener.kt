/*
 * Resizes the owner's content view as the soft keyboard shows or hides, on each global layout
 * pass. It keeps its state on the KeyboardAdjuster owner: the original content height from the
 * first pass, and the last visible height to compare against.
 */
package app.util

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * 键盘监听
 */
class ContentLayoutListener(private val owner: KeyboardAdjuster) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (owner.firstLayout) {
            owner.contentHeight = owner.contentView!!.height
            owner.firstLayout = false
        }
        // 获取当前界面可视部分
        val r = Rect()
        var usableHeight: Int
        owner.contentView!!.getWindowVisibleDisplayFrame(r)

        // 获取可视部分的高度
        usableHeight = if (owner.fullScreen)
            r.bottom - r.top
        else
            r.bottom

        // 如果两次高度不一致
        if (usableHeight != owner.lastVisibleHeight) {

            // 键盘的高度
            val keyboardHeight = owner.contentView!!
                .rootView
                .height - usableHeight
            // A gap over a quarter of the root height counts as a keyboard: root 2000 and usable
            // 1200 give 800 > 500, so the content height becomes 1200.
            if (keyboardHeight > owner.contentView!!.rootView.height / 4) {
                owner.contentLayoutParams.height = owner.contentView!!
                    .rootView.height - 0 - keyboardHeight
            } else {
                owner.contentLayoutParams.height = owner.contentHeight
            }
            owner.contentView!!.requestLayout()
            owner.lastVisibleHeight = usableHeight
        }
    }
}
