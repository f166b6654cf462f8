/*
 * After layout completes, starts the zoom animation from the clicked thumbnail's centre, then
 * removes itself so it runs once.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.view.View
import android.view.ViewTreeObserver

/**
 * 布局完成后, 从点击的缩略图位置开始播放缩放动画
 */
class GalleryLayoutListener(val gallery: GalleryView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // get thumbnail info (clicked item)
        val item = gallery.firstClickItemParameterModel
        gallery.mScaleImageView.visibility = View.VISIBLE
        // Offset of the thumbnail centre from the screen centre; for example location 100, width
        // 200 and screen width 1080 give 100 + 100 - 540 = -440.
        val startX = item.location[0] + item.width / 2 - (gallery.screenRect!!.width() / 2f).toInt()
        // 状态栏高度
        val context = gallery.context
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
        // The vertical centre is shifted by half the status bar height, which is zero if the
        // system dimension is not found.
        val startY = item.location[1] + item.height / 2 - ((gallery.screenRect!!.height() + statusBarHeight) / 2f).toInt()
        val scale = gallery.computeScale(item)
        gallery.animateImage(
                gallery.mScaleImageView, startX, startY, scale, true,
                ImageAnimatorListener(gallery))
        gallery.mScaleImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
