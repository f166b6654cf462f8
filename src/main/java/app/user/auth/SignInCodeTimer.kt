/*
 * Counts down the send-code button. Each tick decrements the activity's own countdownSeconds, not
 * millisUntilFinished, and shows it.
 */
package app.user.auth

import android.os.CountDownTimer
import tech.telbebex.livechat.app.user.SignInActivity
import java.util.Locale

internal class SignInCodeTimer(
    private val activity: SignInActivity,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.countdownSeconds--
        activity.binding.registerButton.text =
            String.format(Locale.CHINA, "%d 秒", activity.countdownSeconds)
    }

    override fun onFinish() {
        activity.binding.registerButton.text = "发送验证码"
        // Clearing the reference marks that no countdown is running.
        activity.countDownTimer = null
    }

}
