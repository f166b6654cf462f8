/*
 * Fetches a user's base profile and hands it to observers through oneShotResultLiveData as a
 * response tagged with protocol 5.
 */
package app.call

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetBaseRequest

suspend fun CallViewModel.getCallUser(userId: String) {
    val result = ApiProvider.userApi.getBase(GetBaseRequest(userId))
    // postValue is the LiveData setter that can be called off the main thread, and code, message
    // and data are copied into a fresh Response.
    oneShotResultLiveData.postValue(Response.protocol(
        5,
        Response(result.code, result.message, result.data)
    ))
}
