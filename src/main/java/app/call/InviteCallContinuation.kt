/*
 * Invites a receiver to a call and, on success, prepares local call state on the main thread
 * before publishing the result.
 */
package app.call

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.call.InviteRequest
import tech.telbebex.livechat.app.app.AppData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CallViewModel.inviteCall(receiverId: String, callType: Int): Response<Call> {
    val result = ApiProvider.callApi.invite(InviteRequest(receiverId, callType))
    if (result.isSuccess) {
        // The !! operators throw if a successful response carries no data or no user is signed in.
        withContext(Dispatchers.Main) { setupCall(result.data!!, false, AppData.currentUser!!.isLiver) }
    }
    // Failed results are posted too, so observers of callResult see both outcomes.
    callResult.postValue(result)
    return result
}
