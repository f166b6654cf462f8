package app.social

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.Visitor
import tech.telbebex.livechat.app.api.social.VisitorQuery
import tech.telbebex.livechat.app.api.user.User

class VisitorViewModel : PageViewModel<Visitor, VisitorQuery>() {

    /**
     * This must be set before refresh, load or loadMore, since each reads user.id.
     */
    lateinit var user: User

    override fun refresh() {
        // Each call rebuilds the query so it follows the current user.
        request.data = VisitorQuery(user.id)
        refresh {
            ApiProvider.socialApi.queryVitors(request)
        }
    }

    fun load() {
        request.data = VisitorQuery(user.id)
        load {
            ApiProvider.socialApi.queryVitors(request)
        }
    }

    override fun loadMore() {
        request.data = VisitorQuery(user.id)
        loadMore {
            ApiProvider.socialApi.queryVitors(request)
        }
    }

}
