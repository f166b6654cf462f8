/*
 * Backs the gift screen. query loads the gift list, and send posts a gift and then refreshes the
 * current user. Both run inside launchWithLoading and report through oneShotResultLiveData, each
 * with its own protocol code.
 */
package app.social

import app.base2.BaseViewModel
import app.social.gift.GiftParams
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.SendGiftRequest
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

class GiftViewModel : BaseViewModel() {
    
    fun query() {
        launchWithLoading {
            val response = ApiProvider.socialApi.queryGift()
            if (response.isSuccess) {
                // Only a successful query is posted. A failed response is just returned to
                // launchWithLoading.
                oneShotResultLiveData.postValue(Response.protocol(1, response.data))
            }
            response
        }
    }
    
    fun send(params: GiftParams, gift: Gift, count: Int) {
        launchWithLoading {
            val request = SendGiftRequest(
                type = params.type,
                bizId = params.bizId,
                userId = params.userId,
                gift = gift,
                count = count
            )
            val response = ApiProvider.socialApi.sendGift(request)
            if (response.isSuccess) {
                // Refresh the current user after a successful gift
                ApiProvider.userApi.get(GetRequest()).also { userResponse ->
                    if (userResponse.isSuccess) {
                        AppData.currentUser = userResponse.data
                    }
                }
            }
            // Posted whether or not the send succeeded. It carries the server code and message
            // together with the original request, so the observer knows which gift and count were
            // involved.
            oneShotResultLiveData.postValue(Response.protocol(2, Response(response.code, response.message, request)))
            Response.data("")
        }
    }
}
