/*
 * Handles the pre-verification step. Success starts the full one-tap verification through the
 * activity; failure logs the exception, shows a toast and disables one-pass mode.
 */
package app.user.auth

import app.util.UiUtils
import com.mob.secverify.ResultCallback
import com.mob.secverify.exception.VerifyException
import tech.telbebex.livechat.app.user.SignUpActivity
import timber.log.Timber

class PreVerifyCallback<R>(private val activity: SignUpActivity) : ResultCallback<Void?>() {

    override fun initCallback(callback: Callback<Void?>) {

        callback.onComplete(object : CompleteCallback<Void?> {
            override fun handle(data: Void?) {
                activity.startSecVerify(activity)
            }
        })

        callback.onFailure(object : ErrorCallback {
            override fun handle(verifyException: VerifyException) {
                // The exception is logged here, while a failure in the later verification step
                // only shows a toast.
                Timber.e(verifyException, "preVerify 本机号码验证失败")
                UiUtils.showToastWithDefaultDuration("本机号码验证失败，请输入手机号码注册")
                activity.updateOnePass(false)
            }
        })
    }
}
