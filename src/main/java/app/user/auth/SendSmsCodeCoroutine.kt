/*
 * Requests an SMS code from the package name, the username, the comma-joined indexes and the
 * device info, then posts the outcome on success or on code -2.
 */
package app.user.auth

import app.base.AppContext as BaseApp
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.SendSmsCodeRequest

/**
 * 发送验证码
 */
suspend fun SignInViewModel.SendSmsCodeCoroutine(): Response<Any>
{
    // deviceInfo!! throws before any request is made if device info is unset.
    val response =
        ApiProvider.otherApi.sendSmsCode(
            SendSmsCodeRequest(
                BaseApp.context.packageName,
                1,
                signInRequest.username,
                indexes.joinToString(","),
                deviceInfo!!
            )
        )
    // A -2 result is treated like success: it is posted and an empty Response is returned, while
    // any other failure returns the server response.
    if (response.isSuccess() || response.code == -2) {
        oneShotResultLiveData.postValue(Response.protocol(2, response))
    } else
        return response
    return Response()
}
