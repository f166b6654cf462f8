/*
 * Pages a list of chat partners and wraps each user record in PartyInfo. initData appends a page
 * through loadMore and initRequest restarts the list through refresh, and both go through
 * loadChats.
 */
package app.call.home

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.UserQuery

class TabChatViewModel : PageViewModel<PartyInfo, UserQuery>() {

    var keyword: String = ""

    override fun initData() {
        loadMore { loadChats() }
    }

    override fun initRequest() {
        refresh { loadChats() }
    }

    suspend fun queryLivers(): PageResponse<List<PartyInfo>> {
        // Overwrites the shared request's payload before the call; the !! on response.data throws
        // if the server returns no data.
        request.data = UserQuery(type = 2)
        val response = ApiProvider.userApi.queryLivers(request)
        return PageResponse.data(data = response.data!!.map { liver -> PartyInfo(liver = liver) }, hasNext = response.hasNext, total = response.recordCount)
    }

    suspend fun queryRecentBoys(): PageResponse<List<PartyInfo>> {
        request.data = UserQuery(type = 1)
        val response = ApiProvider.userApi.queryRecentBoys(request)
        return PageResponse.data(data = response.data!!.map { boy -> PartyInfo(user = boy) }, hasNext = response.hasNext, total = response.recordCount)
    }
}
