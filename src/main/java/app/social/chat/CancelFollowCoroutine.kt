package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.FollowRequest
import tech.telbebex.livechat.app.api.user.User

class CancelFollowCoroutine(private val viewModel: FollowListViewModel, private val user: User) {

    suspend operator fun invoke(): Response<Any> {
        val response = ApiProvider.socialApi.toggleFollow(FollowRequest(user.id, false))

        // The event and list reload run only on success; the response is returned either way.
        if (response.isSuccess()) {
            p.a.a.c.b().f(FollowChangedEvent())
            viewModel.initRequest()
        }
        return response
    }
}
