/*
 * Sends the reset-password request. Only a successful reply also posts a one-shot protocol 1
 * result, and the response is always returned.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

suspend fun ForgetPwdViewModel.resetPassword(): Response<Any> {
    val response = ApiProvider.userApi.resetPassword(request)
    // 重置成功
    if (response.isSuccess()) {
        oneShotResultLiveData.postValue(Response.protocol(1))
    }
    return response
}
