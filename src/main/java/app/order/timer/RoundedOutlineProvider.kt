/*
 * Outlines a view as a rounded rectangle starting at its own (0,0) and sized from the visible part
 * of the view. For example, a view 400 px wide with 100 px clipped off gets a 300 px wide outline.
 */
package app.order.timer

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)

        // 以视图自身坐标 (0,0) 为起点，大小取可见区域的宽高
        outline.setRoundRect(Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top), cornerRadius)
    }
}
