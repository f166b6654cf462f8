/*
 * Pages the list of call users: both hooks send the shared request to queryCallUsers, initData
 * through loadMore and initRequest through refresh.
 */
package app.social.chat

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.call.CallUser

class CallRecordViewModel : PageViewModel<CallUser, Any>() {
    override fun initData() {
        loadMore {
            ApiProvider.callApi.queryCallUsers(request)
        }
    }

    override fun initRequest() {
        refresh {
            ApiProvider.callApi.queryCallUsers(request)
        }
    }
}
