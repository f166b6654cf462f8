/*
 * Suspend lambda that fetches ads and, on success, stores them in AppData.ads. It then posts
 * protocol 2 to the owner's oneShotResultLiveData, which HomeFragment's type 1 observer uses to
 * rebind its ads. The response is returned either way.
 */
package app.call.home

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class QueryAdsCoroutine(private val owner: AppConfigViewModel) : suspend () -> Response<List<Ad>> {
    override suspend fun invoke(): Response<List<Ad>> {
        val api = ApiProvider.otherApi
        val response = api.queryAds()
        if (response.isSuccess) {
            AppData.ads = response.data!!
            Timber.d("加载广告配置完成 ${AppData.ads}")
            owner.oneShotResultLiveData.postValue(Response.protocol(2))
        }
        return response
    }
}
