/*
 * Suspend callable that exchanges a point item. On success it reloads the current user so AppData
 * reflects the new balance. The exchange response is returned even when the user reload fails.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.PointItem
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class ExchangePointFunction(private val viewModel: PointStoreViewModel, private val pointItem: PointItem) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.moneyApi.exchangePointItem(pointItem)
        // A failed exchange returns at once without touching the user.
        if (!response.isSuccess()) {
            return response
        }
        //兑换成功后刷新用户的信息
        val response1 = ApiProvider.userApi.get(GetRequest())
        // If the reload fails, no one-shot result is posted, yet the successful exchange response
        // is still returned.
        if (response1.isSuccess()) {
            AppData.currentUser = response1.data
            Timber.d("刷新用户信息, ${AppData.currentUser}")

            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
