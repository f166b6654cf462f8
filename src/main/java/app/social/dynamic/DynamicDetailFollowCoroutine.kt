/*
 * Follows a user by sending a FollowRequest with the flag set to true, packaged as a suspend
 * function object. On success it marks the user as a friend, posts FollowChangedEvent for
 * subscribers, and posts protocol code 2 to the one-shot LiveData. The response is returned
 * unchanged.
 */
package app.social.dynamic

import app.social.chat.FollowChangedEvent
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest
import tech.telbebex.livechat.app.api.user.User

class DynamicDetailFollowCoroutine(private val viewModel: DynamicDetailViewModel, private val user: User) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
    val request = FollowRequest(user.id, true)
    val result = ApiProvider.socialApi.toggleFollow(request)
    if (result.isSuccess) {
        // This changes the caller's User object in place, so every holder of that reference sees
        // it.
        user.isFriend = true
        EventBus.getDefault().post(FollowChangedEvent())
        viewModel.oneShotResultLiveData.postValue(Response.protocol(2))
    }
    return result
    }
}
