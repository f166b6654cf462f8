/*
 * Queries the social API for followed users with the view model's request, which is read again on
 * each invocation.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

class LoadFollowUsersCoroutine(private val viewModel: FollowViewModel) : suspend () -> PageResponse<List<User>> {

    override suspend fun invoke(): PageResponse<List<User>> = ApiProvider.socialApi.queryFollowUsers(viewModel.request)
}
