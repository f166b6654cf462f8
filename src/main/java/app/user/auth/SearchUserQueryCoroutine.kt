package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

suspend fun SearchUserViewModel.queryUsers(): PageResponse<List<User>> {
    // Passes the view model's request straight to the user query API.
    return ApiProvider.userApi.query(request)
}
