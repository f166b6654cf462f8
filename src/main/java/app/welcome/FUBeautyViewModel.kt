/*
 * Saves a beauty setting through the API and, on success, caches it in AppData and posts one-shot
 * result 1.
 */
package app.welcome

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.BeautySetting
import tech.telbebex.livechat.app.app.AppData

class FUBeautyViewModel : BaseViewModel() {

    /**
     * 保存
     */
    fun save(s: BeautySetting) {
        launchWithLoading {
            val response = ApiProvider.otherApi.saveBeautySetting(s)
            // Only a successful save updates AppData, so a failure keeps the previous setting.
            if (response.isSuccess) {
                AppData.beautySetting = s
                oneShotResultLiveData.postValue(Response.protocol(1))
            }
            response
        }
    }

}
