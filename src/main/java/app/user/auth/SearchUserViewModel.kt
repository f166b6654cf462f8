/*
 * Pages user search results for keyword: initData appends a page through loadMore, and initRequest
 * starts over through refresh. Both send keyword as a UserQuery to the user API, or give an empty
 * page without any request when keyword is blank.
 */
package app.user.auth

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.api.user.UserQuery

class SearchUserViewModel : PageViewModel<User, UserQuery>() {
    @JvmField
    var keyword = ""

    override fun initData() {
        if (keyword.isBlank()) {
            loadMore {
                PageResponse.data(emptyList(), false, 0L)
            }
        } else {
            // Rebuilt on each call so a changed keyword is sent.
            request.data = UserQuery(keyword)
            loadMore {
                ApiProvider.userApi.query(request)
            }
        }
    }

    override fun initRequest() {
        if (keyword.isBlank()) {
            refresh {
                PageResponse.data(emptyList(), false, 0L)
            }
        } else {
            request.data = UserQuery(keyword)
            refresh {
                ApiProvider.userApi.query(request)
            }
        }
    }
}
