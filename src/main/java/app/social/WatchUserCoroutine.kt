/*
 * Loads a user's basic profile, stores it on the watch view model, signals success, then starts
 * loading that user's watch records.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetBaseRequest
import tech.telbebex.livechat.app.api.user.User

suspend fun WatchViewModel.getUser(userId: String): Response<User> {
    val response = ApiProvider.userApi.getBase(GetBaseRequest(userId))
    if (response.isSuccess) {
        val user = response.data!!
        this.user = user
        oneShotResultLiveData.postValue(Response.protocol(1))
        // load returns early unless user is set, so the assignment above must come first.
        load()
    }
    return response
}
