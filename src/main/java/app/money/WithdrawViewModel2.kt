/*
 * Holds the withdraw and verification state that the coroutine blocks taking WithdrawViewModel2
 * read and fill. registerEventBus loads the app config into AppData, and getVerify loads the
 * verify request. Both post protocol 2 on success through oneShotResultLiveData, while getVerify
 * reports failures on resultLiveData.
 */
package app.money

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.VerifyRequest
import tech.telbebex.livechat.app.api.money.WithdrawProfile
import tech.telbebex.livechat.app.api.money.WithdrawRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class WithdrawViewModel2 : BaseViewModel() {

    var verifyMessage: String? = null

    val withdrawRequest = WithdrawRequest()

    /**
     * Set by WithdrawProfileCoroutine, and reading it before that throws.
     */
    lateinit var withdrawProfile: WithdrawProfile

    var verifyRequest: VerifyRequest = VerifyRequest()

    override fun registerEventBus() {
        launchWithLoading {
            val response = ApiProvider.otherApi.getAppConfig()
            if (response.isSuccess) {
                AppData.appConfig = response.data!!
                oneShotResultLiveData.postValue(Response.protocol(2))
            }
        }
    }

    fun getCurrentUser(): User {
        return AppData.currentUser!!
    }

    suspend fun getVerify() {
        val response = ApiProvider.liverApi.getVerify()
        if (response.isSuccess) {
            // A successful response with null data keeps the previous request.
            if (response.data != null) {
                verifyRequest = response.data!!
            }
            oneShotResultLiveData.postValue(Response.protocol(2))
        } else {
            resultLiveData.postValue(Response.error(response.code, response.message))
        }
    }


}
