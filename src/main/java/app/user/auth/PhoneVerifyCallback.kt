/*
 * Receives the result of one-tap phone verification on the sign-up screen. On success it stores
 * the token, operator token and operator, along with the configured app key, as the request's
 * MobVerify, shows a toast and rebinds the profile. On failure it shows a toast and turns one-pass
 * mode off, so the user can type a phone number instead. A cancel does nothing.
 */
package app.user.auth

import app.util.UiUtils
import com.mob.secverify.ResultCallback
import com.mob.secverify.VerifyResultCallback
import com.mob.secverify.datatype.VerifyResult
import com.mob.secverify.exception.VerifyException
import tech.telbebex.livechat.app.api.user.MobVerify
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SignUpActivity
import timber.log.Timber

class PhoneVerifyCallback(private val activity: SignUpActivity) : VerifyResultCallback() {

    override fun initCallback(callback: VerifyCallCallback) {

        callback.onComplete(object : ResultCallback.CompleteCallback<VerifyResult> {
            override fun handle(verifyResult: VerifyResult) {
                Timber.d("秒验成功 operator:${verifyResult.operator}")
                // Both appConfig and its mobConfig must already be loaded when success arrives,
                // because the double-bang operators throw otherwise.
                activity.viewModel.request.mobVerify = MobVerify(AppData.appConfig!!.mobConfig!!.appKey, verifyResult.token, verifyResult.opToken, verifyResult.operator)
                activity.viewModel.showToast("本机号码授权成功")
                activity.binding.setProfile(activity.viewModel)
            }
        })

        callback.onFailure(object : ResultCallback.ErrorCallback {
            override fun handle(verifyException: VerifyException) {

                UiUtils.showToastWithDefaultDuration("本机号码验证失败，请输入手机号码注册")
                activity.updateOnePass(false)
            }
        })

        callback.onCancel(object : CancelCallback {
            override fun handle() {

            }
        })
    }
}
