/*
 * Picks the data source from the current user: male users get livers, everyone else gets recent
 * boys.
 */
package app.call.home

import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.app.AppData

internal suspend fun TabChatViewModel.loadChats(): PageResponse<List<PartyInfo>> {
    val currentUser = AppData.currentUser!!
    if (currentUser.isMale) return queryLivers()
    return queryRecentBoys()
}
