/*
 * Copies a received string to the system clipboard and confirms with a toast; the companion keeps
 * one shared instance slot.
 */
package app.profile

import android.content.ClipboardManager
import android.content.Context
import app.callback.StringCallback
import app.order.timer.CommonAlertDialog
import app.util.UiUtils

class ClipboardHelper(val context: Context) : StringCallback {
    var dialog: CommonAlertDialog? = null
    var copyDialog: CommonAlertDialog? = null

    companion object {
        var instance: ClipboardHelper? = null
    }

    override fun onMessage(wechat: String) {
        // When copyDialog is null, only the copy and the toast run.
        copyDialog?.dismiss()
        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
        (systemService as ClipboardManager).setText(wechat)
        UiUtils.showToastWithDefaultDuration("微信号已复制，请打开微信联系客服")
    }

}
