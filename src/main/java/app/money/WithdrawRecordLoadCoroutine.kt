/*
 * Fetches one page of withdraw records from the money API using the view model's current request,
 * returning the paged response unchanged.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.money.WithdrawRecord

class WithdrawRecordLoadCoroutine(private val viewModel: WithdrawRecordViewModel) :
    suspend () -> PageResponse<List<WithdrawRecord>> {

    override suspend fun invoke(): PageResponse<List<WithdrawRecord>> {
        val api = ApiProvider.moneyApi
        return api.queryWithdraw(viewModel.request)
    }
}
