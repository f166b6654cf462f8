package app.money

import android.graphics.drawable.Drawable
import app.util.UiUtils
import tech.telbebex.livechat.app.R

/**
 * 会员功能列表Item
 */
data class VipItem(
    val type: Int = 0,
    val title: String = "",
    val description: String = "",
    var hide: Boolean = false,
    var enable: Boolean = false,
    var drawable: Drawable = UiUtils.getDrawable2(R.drawable.selector_right_arrow)
)
