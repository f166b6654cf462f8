/*
 * Holds the upload token and the apply form, and fetches both when the event bus is registered.
 */
package app.money

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.SociatyApply

class SociatyApplyViewModel : BaseViewModel() {

    /**
     * Stays null until getToken succeeds; the upload coroutine reads it.
     */
    var token: String? = null

    var apply = SociatyApply()

    override fun registerEventBus() {
        super.registerEventBus()

        launchWithLoading {
            val api = ApiProvider.otherApi
            val response = api.getToken()
            if (response.isSuccess) {
                token = response.data
            }
            response
        }

        launchWithLoading {
            val api = ApiProvider.moneyApi
            val response = api.getSociatyApply()
            if (response.isSuccess) {
                // Replaces the whole form object, so keys set on the earlier one are lost.
                apply = response.data!!
                oneShotResultLiveData.postValue(Response.protocol(2))
            }
            response
        }
    }
}
