/*
 * Holds the appoint list query and the state for creating an appoint. createRequest is filled
 * through the fragment's send form and read by CreateAppointAction, and createResult carries
 * success back to the fragment.
 */
package app.appoint

import androidx.lifecycle.MutableLiveData
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.Appoint
import tech.telbebex.livechat.app.api.call.AppointCreateRequest
import app.base2.PageViewModel

class AppointViewModel : PageViewModel<Appoint, Any>() {

    var createRequest: AppointCreateRequest? = null
    val createResult = MutableLiveData<Response<Any>>()

    /**
     * Paging, refresh and load all query the same endpoint with request.
     */
    override fun initData() {
        loadMore { ApiProvider.callApi.queryAppoint(request) }
    }

    override fun initRequest() {
        refresh { ApiProvider.callApi.queryAppoint(request) }
    }

    /**
     * Public so the fragment and JoinAppointAction can reload the list after a create or a join.
     */
    fun load() {
        load { ApiProvider.callApi.queryAppoint(request) }
    }
}
