/*
 * Fetches the current user from the API and, on success, replaces the shared AppData user and
 * posts it to userData.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

suspend fun MeViewModel.loadUser() {
    val response = ApiProvider.userApi.get(GetRequest())
    if (response.isSuccess) {
        // A successful response must carry data; null data throws here.
        AppData.currentUser = response.data!!
        userData.postValue(AppData.currentUser)
        Timber.d("用户: %s", AppData.currentUser)
    }
}
