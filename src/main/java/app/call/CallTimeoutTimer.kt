/*
 * Ends a call when the countdown expires; onTick does nothing, so only the expiry acts: an
 * incoming call is rejected, while an outgoing one is recorded, closed and released, and a toast
 * is shown.
 */
package app.call

import android.os.CountDownTimer

import app.util.UiUtils

class CallTimeoutTimer(val activity: CallBaseActivity<*, *>, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (activity.viewModel.isIncoming) {
            activity.rejectCall()
        } else {
            activity.sendEndRecord()
            activity.finish()
            activity.releaseCall()
            UiUtils.showToast("对方手机可能不在身边，建议稍后再次尝试或发文字消息留言", 0)
        }
    }
}
