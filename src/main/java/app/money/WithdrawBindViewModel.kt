/*
 * View model for binding a withdraw account. It holds the request object that the bank picker and
 * image upload fill in, and the upload token fetched when event-bus registration runs.
 */
package app.money

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.money.WithdrawBindRequest

class WithdrawBindViewModel : BaseViewModel() {

    /**
     * A single mutable instance, edited in place by BankSelectListener and UploadImageFunction and
     * submitted by BindWithdrawFunction.
     */
    val withdrawRequest = WithdrawBindRequest()
    /** 图片上传的token */
    var token: String? = null

    override fun registerEventBus() {
        super.registerEventBus()
        // If the token call fails, token stays null, and later uploads pass that null on.
        launchWithLoading {
            val response = ApiProvider.otherApi.getToken()
            if (response.isSuccess()) {
                token = response.data
            }

            response
        }
    }
}
