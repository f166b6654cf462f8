package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

class LoadFollowUsersCoroutine(private val viewModel: FollowListViewModel) {

    /**
     * Reads the view model's current request, so set it before invoking.
     */
    suspend operator fun invoke(): PageResponse<List<User>> = ApiProvider.socialApi.queryFollowUsers(viewModel.request)
}
