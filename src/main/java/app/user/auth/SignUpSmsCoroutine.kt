/*
 * Sign-up counterpart of the reset-password SMS request, passing 1 instead of 2.
 */
package app.user.auth

import app.base.AppContext as BaseApp
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.SendSmsCodeRequest

/**
 * 获取短信验证码
 */
suspend fun SignUpViewModel.sendSmsCode(): Response<Any> {
    // 发送验证码
    val response = ApiProvider.otherApi.sendSmsCode(SendSmsCodeRequest(BaseApp.context.packageName,1, request.phone))
    // Success or a -2 code posts a one-shot protocol 2 result carrying the response and returns an
    // empty Response; any other response is returned unchanged.
    if (response.isSuccess() || response.code == -2) { // 发送成功 或 返回码为 -2
        oneShotResultLiveData.postValue(Response.protocol(2, response))
        return Response()
    }

    return response
}
