/*
 * Pages the user's blacklist. initRequest refreshes and initData loads more, each with a coroutine
 * that posts viewModel.request to queryBlacklist.
 */
package app.welcome

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User

/**
 * 黑名单列表; SetBlackCoroutine posts protocol 1 here after an unblock.
 */
class BlacklistViewModel : PageViewModel<User, Any?>() {

    override fun initRequest() {
        refresh(BlacklistRefreshCoroutine(this))
    }

    override fun initData() {
        loadMore(BlacklistLoadCoroutine(this))
    }

    /**
     * Reads request when invoked, not when built, so it sends the request as it stands at run
     * time.
     */
    class BlacklistRefreshCoroutine(private val viewModel: BlacklistViewModel) : suspend () -> PageResponse<List<User>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun invoke() = ApiProvider.socialApi.queryBlacklist(viewModel.request) as PageResponse<List<User>>
    }
}
