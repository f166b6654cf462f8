/*
 * Shows banner items as image pages in a banner carousel. Each page is an ImageView inflated from
 * a layout and wrapped in ImageViewHolder, then filled by Glide from the item's URL or from its
 * drawable.
 */
package app.order.timer

import android.view.ViewGroup
import android.widget.ImageView
import app.call.home.ImageViewHolder
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import tech.telbebex.livechat.app.R

open class BannerImageAdapter(banners: List<BannerItem>) :
    BannerAdapter<BannerItem, ImageViewHolder>(banners) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = BannerUtils.getView(parent, R.layout.banner_product_image) as ImageView
        return ImageViewHolder(imageView)
    }

    /**
     * When both sources are set the URL wins; with no URL the drawable is used, and a null
     * drawable leaves the page blank.
     */
    override fun onBindView(holder: ImageViewHolder?, data: BannerItem?, position: Int, size: Int) {
        if (data!!.imgUrl != null) {
            Glide.with(holder!!.itemView)
                .load(data.imgUrl)
                .into(holder.imageView)
        } else {
            holder!!.imageView.setImageDrawable(data.imgDrawable)
        }
    }
}
