/*
 * One banner page's image source, either a URL or a drawable.
 */
package app.order.timer

import android.graphics.drawable.Drawable

data class BannerItem(
    val imgUrl: String? = null,
    val imgDrawable: Drawable? = null
)
