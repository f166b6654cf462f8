/*
 * Paged list of withdraw records: initRequest loads the summary withdraw data and refreshes the
 * list, while initData loads more, and both query with the shared request.
 */
package app.money

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.WithdrawData
import tech.telbebex.livechat.app.api.money.WithdrawRecord

class WithdrawRecordViewModel : PageViewModel<WithdrawRecord, Any>() {

    /**
     * Reading it before protocol 1 is posted throws, since it is set only on a successful
     * response.
     */
    lateinit var withdrawData: WithdrawData

    override fun initData() {
        loadMore {
            val api = ApiProvider.moneyApi
            api.queryWithdraw(request)
        }
    }

    override fun initRequest() {
        launchWithLoading(false) {
            val api = ApiProvider.moneyApi
            val response = api.getWithdrawData()
            if (response.isSuccess) {
                withdrawData = response.data!!
                oneShotResultLiveData.postValue(Response.protocol(1))
            }
        }
        refresh {
            val api = ApiProvider.moneyApi
            api.queryWithdraw(request)
        }
    }
}
