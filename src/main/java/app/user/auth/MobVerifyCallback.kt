/*
 * Handles the outcome of one-tap phone verification on the sign-in screen. On completion it stores
 * the carrier tokens and operator in the view model's sign-in request, then submits login. On
 * failure it shows a toast and switches to code-based sign-in. Cancel goes to
 * MobVerifyCancelCallback.
 */
package app.user.auth

import app.util.UiUtils
import com.mob.secverify.VerifyResultCallback
import tech.telbebex.livechat.app.api.user.MobVerify
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SignInActivity
import timber.log.Timber

internal class MobVerifyCallback(private val activity: SignInActivity) : VerifyResultCallback() {
    override fun initCallback(callback: VerifyResultCallback.VerifyCallCallback) {
        with(callback) {
            onComplete {
                Timber.d(
                    "秒验成功 operator:${it.operator}"
                )
                // This must be set before submitLogin on the next line, and appConfig and its
                // mobConfig must both be non-null.
                activity.viewModel.signInRequest.mobVerify = MobVerify(
                    appKey = AppData.appConfig!!.mobConfig!!.appKey,
                    token = it.token,
                    opToken = it.opToken,
                    operator = it.operator
                )
                activity.submitLogin()
            }

            onFailure {
                UiUtils.showToastWithDefaultDuration("一键登录暂不可用，请用验证码登录")
                activity.switchToRegisterMode()
            }
            onCancel(MobVerifyCancelCallback)
        }
    }
}
