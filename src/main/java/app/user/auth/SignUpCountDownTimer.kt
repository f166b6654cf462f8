/*
 * Sign-up twin of the reset-password countdown. Each tick lowers countDownSeconds and shows it on
 * the submit button. Finishing restores the send-code text and clears the activity's
 * countDownTimer.
 */
package app.user.auth

import android.os.CountDownTimer
import tech.telbebex.livechat.app.user.SignUpActivity
import java.util.Locale

class SignUpCountDownTimer(
    private val activity: SignUpActivity,
    millisInFuture: Long,
    countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.countDownSeconds--
        activity.binding.submitButton.text = String.format(Locale.CHINA, "%d 秒", activity.countDownSeconds)
    }

    override fun onFinish() {
        activity.binding.submitButton.text = "发送验证码"
        activity.countDownTimer = null
    }
}
