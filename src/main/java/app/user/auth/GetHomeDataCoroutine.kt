/*
 * Fetches a user's home data, publishes it to homeData on success, then starts the dynamics load.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetHomeDataRequest
import tech.telbebex.livechat.app.api.user.HomeData

/**
 * 获取用户首页数据
 */
suspend fun UserHomeViewModel.GetHomeDataCoroutine(userId: String): Response<HomeData> {
    val response = ApiProvider.userApi.getHomeData(GetHomeDataRequest(userId))
    if (response.isSuccess()) {
        // postValue delivers the value on the main thread later, so homeData.value may still be
        // stale here.
        homeData.postValue(response.data)
        load()
    }
    return response
}
