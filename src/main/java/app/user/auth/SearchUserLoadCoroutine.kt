package app.user.auth

import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

suspend fun SearchUserViewModel.loadUsers(): PageResponse<List<User>> {
    // Makes no network call; always returns an empty list page.
    return PageResponse.data(emptyList(), false, 0L)
}
