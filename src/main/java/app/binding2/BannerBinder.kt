/*
 * Puts a circle indicator and an AdBannerAdapter over the given ad list onto a YouthBanner.
 */
package app.binding2

import com.youth.banner.indicator.CircleIndicator
import app.call.home.AdBannerAdapter
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.widget.YouthBanner

object BannerBinder {

    @JvmStatic
    fun setBannerAds(banner: YouthBanner, infos: List<Ad>?) {
        // A null list leaves the banner's indicator and adapter unchanged.
        if (infos == null) {
            return
        }

        banner.setIndicator(CircleIndicator(banner.context))
        banner.setAdapter(AdBannerAdapter(infos, true))
    }
    
}
