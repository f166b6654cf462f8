/*
 * Loads the bound withdrawal account into WithdrawViewModel and posts protocol 1 only on success;
 * on failure the profile is unchanged and the response is still returned.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.WithdrawProfile

/**
 * 读取已绑定的提现账户
 */
class WalletLoadCoroutine(private val viewModel: WithdrawViewModel) : suspend () -> Response<WithdrawProfile> {

    override suspend fun invoke(): Response<WithdrawProfile> {
        val response = ApiProvider.moneyApi.getWithdrawProfile()
        if (response.isSuccess) {
            viewModel.withdrawProfile = response.data!!
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
