/*
 * Opens the gallery at the tapped banner position. Banner playback stops first, then each
 * bannerList entry, read as a BannerItem, becomes a gallery photo from its URL and drawable, and
 * the list goes to galleryView.show with avatarView.
 */
package app.user.auth

import app.order.timer.BannerItem
import tech.telbebex.livechat.app.widget.gallery.GalleryPhotoModel
import com.youth.banner.listener.OnBannerListener
import tech.telbebex.livechat.app.user.UserHomeActivity

class BannerClickListener<T>(
    private val activity: UserHomeActivity,
    private val bannerList: List<T>
) : OnBannerListener<Any> {

    override fun OnBannerClick(data: Any?, position: Int) {
        activity.binding.banner.stop()

        val imgList = mutableListOf<GalleryPhotoModel>()
        (bannerList as List<BannerItem>).forEach {
            imgList.add(GalleryPhotoModel(it.imgUrl ?: "", it.imgDrawable))
        }

        activity.binding.galleryView.show(
            position,
            imgList,
            activity.binding.avatarView
        )

    }
}
