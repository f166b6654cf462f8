/*
 * Fetches a ranking list, numbers each entry by its position, and splits it into the view model's
 * top three and the remaining entries.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Rank
import tech.telbebex.livechat.app.api.social.RankQuery
import tech.telbebex.livechat.app.app.AppData

suspend fun RankViewModel.query(rankQuery: RankQuery): Response<List<Rank>> {
    val response = ApiProvider.socialApi.queryRank(rankQuery)
    if (response.isSuccess) {
        // Ranks are 1-based and every entry takes the queried type. A list of five gives top ranks
        // 1–3 and other ranks 4–5.
        val ranks = response.data!!.toMutableList()
        ranks.forEachIndexed { index, item ->
            item.rank = index + 1
            item.type = rankQuery.type
        }

        // An empty successful list leaves the previous top, other and current ranks in place, but
        // success is still posted.
        if (ranks.isNotEmpty()) {
            // currentRank becomes null when the signed-in user is not in the list.
            currentRank = ranks.find { it.user.id == AppData.currentUser!!.id }
            topRanks.clear()
            otherRanks.clear()
            topRanks.add(ranks[0])
            if (ranks.size >= 2) topRanks.add(ranks[1])
            if (ranks.size >= 3) {
                topRanks.add(ranks[2])
                otherRanks.addAll(ranks.subList(3, ranks.size))
            }
        }

        oneShotResultLiveData.postValue(Response.protocol(1))
    }
    return response

}
