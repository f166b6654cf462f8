package app.user.auth

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.api.user.UserQuery

/**
 * Blank keywords never reach the server; they yield an empty page with no further pages.
 */
class SearchUserViewModel : PageViewModel<User, UserQuery>() {
    var keyword = ""

    override fun loadMore() {
        if (keyword.isBlank()) {
            loadMoreWith {
                PageResponse.data(emptyList(), false, 0L)
            }
        } else {
            // Set before every request so the query always carries the current keyword.
            request.data = UserQuery(keyword)
            loadMoreWith {
                ApiProvider.userApi.query(request)
            }
        }
    }

    override fun refresh() {
        if (keyword.isBlank()) {
            refreshWith {
                PageResponse.data(emptyList(), false, 0L)
            }
        } else {
            request.data = UserQuery(keyword)
            refreshWith {
                ApiProvider.userApi.query(request)
            }
        }
    }
}
