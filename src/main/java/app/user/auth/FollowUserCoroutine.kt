package app.user.auth

import app.social.chat.FollowChangedEvent
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest

suspend fun UserHomeViewModel.FollowUserCoroutine(userId: String): Response<Any> {
    val response = ApiProvider.socialApi.toggleFollow(FollowRequest(userId, true))
    if (response.isSuccess()) {
        // Runs only on success, and throws if homeData.value is null, so home data must be
        // loaded first.
        homeData.value!!.user.isFriend = true
        //发送消息 关注状态改变事件
        EventBus.getDefault().post(FollowChangedEvent())
        oneShotResultLiveData.postValue(Response.protocol(1))
    }
    return response
}
