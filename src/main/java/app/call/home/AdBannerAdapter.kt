/*
 * Shows ads as stretched images in a banner, one banner item per ad built from its image URL made
 * absolute. Tapping an image opens that ad's link in a web view.
 */
package app.call.home

import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import app.order.timer.BannerImageAdapter
import app.order.timer.BannerItem
import app.util.ActivityLauncher
import app.util.UrlUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.app.AppData

class AdBannerAdapter(val ads: List<Ad>, isInfinate: Boolean) : BannerImageAdapter(ads.map { BannerItem(UrlUtils.toAbsoluteUrl(it.imageUrl)) })
{
   
    
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder
    {
        val view = BannerUtils.getView(parent, R.layout.banner_item_image) as ImageView
        view.scaleType = ImageView.ScaleType.FIT_XY            
        
        
        // A listener is registered each time a holder is created. The click position indexes ads
        // directly because the items were mapped from ads in the same order.
        setOnBannerListener(object: OnBannerListener<BannerItem>
        {
            override fun OnBannerClick(data: BannerItem, position: Int)
            {
                val ad = ads[position]
                val uri = ad.uri
				
				// Only http or https links open. A null, blank or other-scheme uri does nothing,
				// and appConfig must be non-null here or the !! throws.
				if (!uri.isNullOrBlank() && (uri.startsWith("http://") || uri.startsWith("https://")))
                {
					val appConfig = AppData.appConfig!!
					ActivityLauncher.startWebView(uri, appConfig.appName)
                } 
				   
            }
        })
        return ImageViewHolder(view)
    }
}
