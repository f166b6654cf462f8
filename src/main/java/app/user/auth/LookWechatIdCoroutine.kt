/*
 * Requests a user's wechat id and, only on success, posts the id through oneShotResultLiveData
 * with protocol 3; the response is returned unchanged.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.LookWechatRequest

/**
 * 查看weixinid
 */
suspend fun UserHomeViewModel.LookWechatIdCoroutine(userId: String): Response<String> {
    val response = ApiProvider.socialApi.lookWechatId(LookWechatRequest(userId))

    if (response.isSuccess()) {
        oneShotResultLiveData.postValue(Response.protocol(3, response.data))
    }
    return response
}
