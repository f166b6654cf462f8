/*
 * Runs the user search by passing the view model's current request to the user API, so each call
 * sends that request's latest contents.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

class SearchUserQueryCoroutine(private val viewModel: SearchUserViewModel) : suspend () -> PageResponse<List<User>> {
    override suspend fun invoke(): PageResponse<List<User>> = ApiProvider.userApi.query(viewModel.request)
}
