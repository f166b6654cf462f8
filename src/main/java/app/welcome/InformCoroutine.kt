/*
 * Submits the view model's current informRequest as a report, posts one-shot result 1 on success,
 * and returns the response either way.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class InformCoroutine(private val viewModel: InformViewModel) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.otherApi.inform(viewModel.informRequest)
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
