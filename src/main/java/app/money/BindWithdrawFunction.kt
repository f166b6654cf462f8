/*
 * Suspend callable that submits the view model's withdraw-binding request and returns the raw
 * response. On success it also posts protocol result 1 to the one-shot LiveData.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class BindWithdrawFunction(private val viewModel: WithdrawBindViewModel) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.moneyApi.withdrawBind(viewModel.withdrawRequest)
        if (response.isSuccess()) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }

        return response
    }
}
