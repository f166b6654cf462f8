/*
 * Countdown for the reset-password screen. Each tick lowers the activity's own countdownTime and
 * shows it as seconds on the submit button. Finishing restores the send-code text and clears the
 * activity's timer.
 */
package app.user.auth

import android.os.CountDownTimer
import tech.telbebex.livechat.app.user.ForgetPwdActivity
import java.util.Locale

class ForgetPwdCountDownTimer(
    private val activity: ForgetPwdActivity,
    millisInFuture: Long,
    countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // The label counts ticks through countdownTime rather than reading millisUntilFinished, so
        // the activity must set that value before the timer starts.
        activity.countdownTime--
        activity.binding.submitButton.text = String.format(Locale.CHINA, "%d 秒", activity.countdownTime)
    }

    override fun onFinish() {
        activity.binding.submitButton.text = "发送验证码"
        activity.timer = null
    }
}
