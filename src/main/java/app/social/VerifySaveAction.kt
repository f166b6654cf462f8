/*
 * Submits the view model's verify request. On success it posts protocol(1) as a one-shot result,
 * and on failure it resets the request's state to 0, then returns the response.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class VerifySaveAction(private val viewModel: VerifyViewModel) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val response = ApiProvider.liverApi.verify(viewModel.verifyRequest)
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        } else {
            viewModel.verifyRequest.state = 0
        }

        return response
    }

}
