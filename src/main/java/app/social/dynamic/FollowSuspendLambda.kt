package app.social.dynamic

import app.social.chat.FollowChangedEvent
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest

class FollowSuspendLambda(private val viewModel: DynamicViewModel, private val userId: String) {
    /**
     * Always requests follow, never unfollow. On success it marks every loaded dynamic by this
     * user as a friend.
     */
    suspend operator fun invoke(): Response<Any?> {
        val api = ApiProvider.socialApi
        return api.toggleFollow(FollowRequest(userId, true)).also { response ->
            if (response.isSuccess) {
                EventBus.getDefault().post(FollowChangedEvent(viewModel.page))
                viewModel.items.value!!.forEach { dynamic ->
                    if (dynamic.userId == userId) {
                        dynamic.user!!.setFriend(true)
                    }
                }
                // Assigns a fresh copy, because the in-place changes alone do not emit a new list
                // value to observers.
                viewModel.items.value = viewModel.items.value!!.toList()
            }
        }
    }
}
