/*
 * Fetches a blacklist page for BlacklistViewModel's current request; used as the load-more step.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

/**
 * 按当前分页请求读取黑名单
 */
class BlacklistLoadCoroutine(private val viewModel: BlacklistViewModel) : suspend () -> PageResponse<List<User>> {

    /**
     * Generic types are erased, so the cast checks only the outer PageResponse type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = ApiProvider.socialApi.queryBlacklist(viewModel.request) as PageResponse<List<User>>
}
