/*
 * Holds a name, a size and two drawables; Kotlin evaluates each default drawable again for every
 * instance built without that argument.
 */
package app.call.home

import android.graphics.drawable.Drawable
import app.util.UiUtils
import tech.telbebex.livechat.app.R

data class ServiceIcon(
    @JvmField val name: String = "",
    @JvmField val size: Int = 15,
    @JvmField val icon: Drawable = UiUtils.getDrawable2(R.drawable.ic_phone_in_talk_30),
    @JvmField val background: Drawable = UiUtils.getDrawable2(R.drawable.bg_fill_circle_stroke),
)
