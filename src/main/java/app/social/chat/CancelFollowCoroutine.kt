/*
 * Sends a follow request with the flag set to false for the given user through the social API, and
 * returns the response. On success, it posts a FollowChangedEvent on the default EventBus and then
 * calls the view model's initRequest.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest
import tech.telbebex.livechat.app.api.user.User
import org.greenrobot.eventbus.EventBus

class CancelFollowCoroutine(private val viewModel: FollowViewModel, private val user: User) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.socialApi.toggleFollow(FollowRequest(user.id, false))

        if (response.isSuccess()) {
            EventBus.getDefault().post(FollowChangedEvent())
            viewModel.initRequest()
        }
        return response
    }
}
