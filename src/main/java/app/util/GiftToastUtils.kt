/*
 * Reports the outcome of a send-gift request with a toast on success, or an alert dialog showing
 * the server message on failure.
 */
package app.util

import android.content.Context
import app.order.timer.CommonAlertDialog
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.SendGiftRequest

object GiftToastUtils {
    @JvmStatic
    fun showGiftResult(context: Context, r: Response<SendGiftRequest>) {
        // data must be non-null even for a failed response, because the labels depend on it. Gift
        // type 1 selects the gift wording, and every other type selects the guard wording.
        val data = r.data!!
        val success = if (data.gift.type == 1) "赠送成功" else "守护成功"
        val title = if (data.gift.type == 1) "赠送礼物" else "守护"
        if (r.isSuccess) {
            UiUtils.showToastWithDefaultDuration(success)
        } else {
            CommonAlertDialog(context).apply {
                setTitle(title)
                setMessage(r.message!!)
                setConfirmButton("我知道了") {}
                show()
            }
        }
    }
}
