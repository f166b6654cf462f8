/*
 * Fetches a user's gift records page by page, sending one GiftQuery to either the dynamic-record
 * or the gift-record social endpoint. Each fetch method first checks that user is set; loadUser
 * sets it, posts a protocol(1) result, then calls load.
 */
package app.social.gift

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.GiftQuery
import tech.telbebex.livechat.app.api.social.RecordGift
import tech.telbebex.livechat.app.api.user.GetBaseRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class GiftRecordViewModel : PageViewModel<RecordGift, GiftQuery>() {
    /**
     * Must be assigned before loadUser or any fetch runs, since each reads it.
     */
    lateinit var giftQuery : GiftQuery

    lateinit var user: User

    override fun initRequest() {
        if (!this::user.isInitialized) return
        request.data = giftQuery
        // A dynamicId above zero, say 5, routes to queryDynamicRecord, while 0 or below routes to
        // queryGiftRecord; load and initData repeat this split.
        if (giftQuery.dynamicId > 0) {
            refresh { ApiProvider.socialApi.queryDynamicRecord(request) }
        }
        else {
            refresh { ApiProvider.socialApi.queryGiftRecord(request) }
        }
    }

    fun load() {
        if (!this::user.isInitialized) return
        request.data = giftQuery
        if (giftQuery.dynamicId > 0) {
            load { ApiProvider.socialApi.queryDynamicRecord(request) }
        }
        else {
            load { ApiProvider.socialApi.queryGiftRecord(request) }
        }
    }

    override fun initData() {
        if (!this::user.isInitialized) return
        request.data = giftQuery
        if (giftQuery.dynamicId > 0) {
            loadMore { ApiProvider.socialApi.queryDynamicRecord(request) }
        }
        else {
            loadMore { ApiProvider.socialApi.queryGiftRecord(request) }
        }
    }

    suspend fun loadUser() {
        val userId = giftQuery.userId
        if (AppData.isCurrentUser(userId)) {
            user = AppData.currentUser!!
            oneShotResultLiveData.postValue(Response.protocol(1))
            load()
            return
        }

        val response = ApiProvider.userApi.getBase(GetBaseRequest(giftQuery.userId))
        if (response.isSuccess) {
            // On a failed response user stays unset, so protocol(1) is still posted but load
            // returns at its guard without fetching.
            user = response.data!!
        }
        oneShotResultLiveData.postValue(Response.protocol(1))
        load()
    }

}
