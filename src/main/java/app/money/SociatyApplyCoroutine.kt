/*
 * Sends the view model's apply form to the money API and returns the response unchanged to the
 * caller.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class SociatyApplyCoroutine(private val viewModel: SociatyApplyViewModel) :
    suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val api = ApiProvider.moneyApi
        val response = api.applySociaty(viewModel.apply)
        if (response.isSuccess) {
            // Posts protocol 1 only on success; failures just return.
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
