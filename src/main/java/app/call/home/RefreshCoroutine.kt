/*
 * Calls the view model's loadChats as a no-argument suspend function and returns its page
 * unchanged.
 */
package app.call.home

import tech.telbebex.livechat.app.api.PageResponse

/**
 * Pull-to-refresh loader of the chat list: the same query as the first load.
 */
class RefreshCoroutine(private val viewModel: TabChatViewModel) : suspend () -> PageResponse<List<PartyInfo>> {
    override suspend fun invoke(): PageResponse<List<PartyInfo>> = viewModel.loadChats()
}
