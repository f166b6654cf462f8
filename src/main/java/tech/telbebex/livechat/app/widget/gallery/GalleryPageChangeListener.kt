/*
 * Keeps the gallery indicator text, such as "3/10", in step with the selected page and ignores
 * scroll callbacks.
 */
package tech.telbebex.livechat.app.widget.gallery

import androidx.viewpager.widget.ViewPager

class GalleryPageChangeListener     // update tip position
    (val gallery: GalleryView) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // Reads the pager's current item and adds one for display.
        gallery.indicatorView!!.text = (gallery.viewPager.currentItem + 1).toString() + "/" + gallery.photoList.size
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
