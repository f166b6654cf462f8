/*
 * Loads the profile and the upload token in parallel once the event bus is registered, with the
 * loading LiveData set around both calls. Either failure posts an error to resultLiveData; a
 * loaded profile posts protocol code 1 on the one-shot LiveData.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.UserProfile

class UserProfileViewModel : BaseViewModel() {

    /**
     * Reading this before getUserProfile succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfile

    /**
     * Stays null if the token request fails; the avatar upload passes it as it is.
     */
    var token: String? = null

    override fun registerEventBus() {
        super.registerEventBus()

        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO).launch {
            loadingLiveData.postValue(true)
            val d1 = async { getUserProfile() }
            val d2 = async { getToken() }
            // Loading is cleared only after both calls finish.
            d1.await()
            d2.await()
            loadingLiveData.postValue(false)
        }
    }

    // 获取上传文件 token
    suspend fun getToken() {
        val response = ApiProvider.otherApi.getToken()
        if (response.isSuccess) {
            token = response.data as String?
        } else {
            resultLiveData.postValue(Response.error(response.code, response.message))
        }
    }


    // 获取个人资料
    suspend fun getUserProfile() {
        val response = ApiProvider.userApi.getProfile()
        if (response.isSuccess) {
            userProfile = response.data!! as UserProfile
            oneShotResultLiveData.postValue(Response.protocol(1))
        } else {
            resultLiveData.postValue(Response.error(response.code, response.message))
        }
    }
}
