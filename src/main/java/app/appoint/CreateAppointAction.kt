/*
 * Sends the pending create request as a suspend action. On success it posts an empty Response to
 * createResult, which the fragment observes. A null createRequest throws at the `!!`.
 */
package app.appoint

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.Appoint

class CreateAppointAction(private val viewModel: AppointViewModel) : suspend () -> Response<Appoint> {

    override suspend fun invoke(): Response<Appoint> {
        val response = ApiProvider.callApi.createAppoint(viewModel.createRequest!!)
        if (response.isSuccess) {
            viewModel.createResult.postValue(Response())
        }
        return response
    }
}
