/*
 * Reloads the current user from the server and stores it in AppData; on failure the cached user
 * stays as it was.
 */
package app.call

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

suspend fun CallViewModel.hangUpCall() {
    val result = ApiProvider.userApi.get(GetRequest())
    if (result.isSuccess) {
        AppData.currentUser = result.data
    }
}
