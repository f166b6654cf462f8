/*
 * Handles the result of a one-click verification for the sign-in activity. Success continues with
 * verifyMobile. Failure shows a toast pointing the user to code login and switches the activity to
 * register mode, so sign-in can go on another way.
 */
package app.user.auth

import com.mob.secverify.ResultCallback
import com.mob.secverify.exception.VerifyException
import app.util.UiUtils
import tech.telbebex.livechat.app.user.SignInActivity

class OneClickLoginCallback(private val activity: SignInActivity) : ResultCallback<Void>() {

    override fun initCallback(callback: ResultCallback.Callback<Void>) {
        callback.onComplete(object : ResultCallback.CompleteCallback<Void> {
            override fun handle(result: Void?) {
                activity.verifyMobile(activity)
            }
        })
        callback.onFailure(object : ResultCallback.ErrorCallback {
            override fun handle(e: VerifyException) {
                UiUtils.showToast("一键登录暂不可用，请用验证码登录")
                activity.switchToRegisterMode()
            }
        })
    }
}
