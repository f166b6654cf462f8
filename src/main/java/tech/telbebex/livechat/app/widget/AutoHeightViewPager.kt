/*
 * A ViewPager whose height wraps its tallest child: it measures each child at the given width with
 * unbounded height, then measures itself at exactly that maximum.
 */
package tech.telbebex.livechat.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class AutoHeightViewPager(context: Context?, attrs: AttributeSet?) :
        ViewPager(context!!, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            // 测量子 View 的原始高度
            childView.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val height = childView.measuredHeight

            // 保留最大的高度
            if (height > maxChildHeight) {
                maxChildHeight = height
            }
        }

        // 测量 ViewPager 高度
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
                maxChildHeight,
                View.MeasureSpec.EXACTLY
        )
        // With no children maxChildHeight stays 0, so the pager is measured at height 0.
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
