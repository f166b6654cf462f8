/*
 * Load step for user search that calls nothing and returns an empty page built with false and 0L.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

class SearchUserLoadCoroutine : suspend () -> PageResponse<List<User>> {
    override suspend fun invoke(): PageResponse<List<User>> = PageResponse.data(emptyList(), false, 0L)
}
