/*
 * Loads the withdrawal summary into WithdrawRecordViewModel and posts protocol 1 only on success;
 * on failure the data is unchanged and the response is still returned.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.WithdrawData

/**
 * 读取提现汇总数据
 */
class WithdrawDataRequestCoroutine(private val viewModel: WithdrawRecordViewModel) : suspend () -> Response<WithdrawData> {

    override suspend fun invoke(): Response<WithdrawData> {
        val response = ApiProvider.moneyApi.getWithdrawData()
        if (response.isSuccess) {
            viewModel.withdrawData = response.data!!
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
