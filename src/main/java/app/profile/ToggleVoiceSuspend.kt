/*
 * Asks the server to turn voice calls on or off through launchWithLoading(false). The cached
 * current user changes only when the call succeeds.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.ToggleReceiveRequest
import tech.telbebex.livechat.app.app.AppData

fun AnswerSettingsViewModel.toggleVoice(receive: Boolean) = launchWithLoading(false) {
    val response = ApiProvider.userApi.toggleReceiveVoice(ToggleReceiveRequest(receive))
    if (response.isSuccess) {
        AppData.currentUser!!.apply {
            receiveVoice = receive
        }
    }
    // Protocol 3 is posted whether or not the call succeeded, so observers cannot tell success
    // from this value alone.
    oneShotResultLiveData.postValue(Response.protocol(3))
    response
}
