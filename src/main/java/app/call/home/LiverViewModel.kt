/*
 * Pages through livers: each entry point sets the query to the current page, then hands the API
 * call to the base class's loadMore, refresh or load.
 */
package app.call.home

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.liver.Liver
import tech.telbebex.livechat.app.api.liver.LiverQuery

class LiverViewModel : PageViewModel<Liver, LiverQuery>() {

    /**
     * Callers must set page before each call, since no code in this class changes it.
     */
    var page = 1

    override fun initData() {
        request.data = LiverQuery(page)
        loadMore {
            ApiProvider.liverApi.queryLivers(request)
        }
    }

    override fun initRequest() {
        request.data = LiverQuery(page)
        refresh {
            ApiProvider.liverApi.queryLivers(request)
        }
    }

    fun load() {
        request.data = LiverQuery(page)
        load {
            ApiProvider.liverApi.queryLivers(request)
        }
    }
}
