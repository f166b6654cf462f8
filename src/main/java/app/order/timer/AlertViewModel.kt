/*
 * Holds the texts, background and flags that CommonAlertDialog sets and hands to its layout
 * binding as the model; the body properties are outside the constructor, so equals, hashCode, copy
 * and the custom toString all ignore them.
 */
package app.order.timer

import tech.telbebex.livechat.app.R
import android.graphics.drawable.Drawable
import app.util.UiUtils

data class AlertViewModel(
    var title: String = "",
    var message: String = "提示信息",
    var confirmText: String = "确定",
    var cancelText: String = "取消",
    var showCenter: String = "中间",
    var bgDrawable: Drawable = UiUtils.getDrawable2(R.drawable.bg_alert_dialog)
)  {
    /**
     * Default false; CommonAlertDialog sets this to true when a confirm button is configured, and
     * each of the other three flags is set the same way by its matching setter or by show().
     */
    var confirmVisible = false
    var cancelVisible = false
    var hasCustomView = false
    var cancelable = false
    override fun toString(): String {
        return "MyAlertViewModel(title=$title, message=$message, confirmText=$confirmText, cancelText=$cancelText, showCenter=$showCenter, bgDrawable=$bgDrawable)"
    }


}
