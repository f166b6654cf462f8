/*
 * Toggles following chatUser on the server. On success it updates the local friend flag, posts
 * FollowChangedEvent on the default bus and posts a one-shot result. The response is returned
 * unchanged.
 */
package app.social.chat

import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest

/**
 * 关注用户
 */
suspend fun ChatViewModel.follow(follow: Boolean): Response<Any> {

    val response = ApiProvider.socialApi.toggleFollow(FollowRequest(chatUser.id, follow))

    if (response.isSuccess) {
        // 关注状态发生变化
        chatUser.isFriend = follow
        EventBus.getDefault().post(FollowChangedEvent())

        oneShotResultLiveData.postValue(Response.protocol(5))
    }

    return response
}
