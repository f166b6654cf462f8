/*
 * Joins the appoint with the given id as a suspend action, and only on success reloads the appoint
 * list. The response is returned unchanged either way.
 */
package app.appoint

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.AppointJoinRequest

class JoinAppointAction(private val viewModel: AppointViewModel, private val id: Long) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.callApi.joinAppoint(AppointJoinRequest(id))
        if (response.isSuccess) {
            viewModel.load()
        }
        return response
    }
}
