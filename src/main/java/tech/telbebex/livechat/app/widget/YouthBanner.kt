/*
 * A Banner of BannerItem pages that drops touch events while its viewPager2 is not available,
 * instead of passing them on.
 */
package tech.telbebex.livechat.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.youth.banner.Banner

import app.order.timer.BannerImageAdapter
import app.order.timer.BannerItem
import timber.log.Timber

class YouthBanner(context: Context, attrs: AttributeSet) :
    Banner<BannerItem, BannerImageAdapter>(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false reports the event as not handled, and a warning is logged for each
        // dropped event.
        return if (viewPager2 == null) {
            Timber.w("viewPager2 is null")
            false
        } else {
            super.dispatchTouchEvent(ev)
        }

    }

}
