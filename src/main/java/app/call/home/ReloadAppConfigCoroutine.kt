/*
 * Suspend lambda that reloads the app config into AppData.appConfig on success and posts protocol
 * 1 to the owner's oneShotResultLiveData. The response is returned whether or not it succeeded.
 * postValue lets it run off the main thread.
 */
package app.call.home

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.AppConfig
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class ReloadAppConfigCoroutine(private val owner: AppConfigViewModel) : suspend () -> Response<AppConfig> {
    override suspend fun invoke(): Response<AppConfig> {
        val api = ApiProvider.otherApi
        val response = api.getAppConfig()
        if (response.isSuccess) {
            AppData.appConfig = response.data
            Timber.d("重新加载appConfig: %s", AppData.appConfig)
            owner.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
