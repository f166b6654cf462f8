/*
 * Leaves both scroll callbacks empty, so subclasses implement only onPageSelected.
 */
package app.order.timer

import androidx.viewpager.widget.ViewPager

abstract class EmptyPageListener: ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }
}//空函数实现
