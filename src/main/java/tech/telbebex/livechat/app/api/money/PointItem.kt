/*
 * Describes an exchangeable point item, with UI-only flags marked @ExcludeField and a derived
 * price label and background.
 */
package tech.telbebex.livechat.app.api.money

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

import app.util.UiUtils
import app.util.serial.ExcludeField

import tech.telbebex.livechat.app.R

@Keep
data class PointItem(val id: Long = 0, val name: String = "", val point: Int = 0) {

    @ExcludeField
    var selected: Boolean = false
    @ExcludeField
    var hideLine: Boolean = false

    /**
     * For point 100 this yields "100积分".
     */
    val priceTip: String
        get() = "${point}积分"

    /**
     * Null when not selected, which leaves the default background. It is recomputed on each read,
     * so toggling selected shows on the next read.
     */
    val background: Drawable?
        get() = if (selected) UiUtils.getDrawable2(R.color.background_item_selected) else null
}
