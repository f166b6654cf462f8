/*
 * Holds the selected rank type and the two rank lists that RankFragment fills, and separately
 * pages users from queryRecentBoys with matchGender set to 1.
 */
package app.call.home

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.Rank
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.api.user.UserQuery

class RankViewModel : PageViewModel<User, UserQuery>() {
    var type = 2

    val topRanks = ArrayList<Rank>() //前三
    val otherRanks = ArrayList<Rank>() //其他

    /**
     * Both initRequest and initData reset request.data to the same query; initRequest fetches
     * through refresh and initData through loadMore.
     */
    override fun initRequest() {
        request.data = UserQuery(matchGender = 1)
        refresh {
            ApiProvider.userApi.queryRecentBoys(request)
        }
    }

    override fun initData() {
        request.data = UserQuery(matchGender = 1)
        loadMore {
            ApiProvider.userApi.queryRecentBoys(request)
        }
    }

}
