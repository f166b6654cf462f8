/*
 * Sends the receive-chat switch to the server, mirrors it into AppData.currentUser on success, and
 * then notifies the answer-settings screen.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.ToggleReceiveRequest
import tech.telbebex.livechat.app.app.AppData

/**
 * The local flag changes only after the server accepts, but protocol 1 is posted either way.
 */
class ToggleChatCoroutine(private val viewModel: AnswerSettingsViewModel, private val receive: Boolean) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.userApi.toggleReceiveChat(ToggleReceiveRequest(receive))
        if (response.isSuccess) {
            AppData.currentUser!!.receiveChat = receive
        }
        // postValue works from any thread. The response is returned unchanged, so the caller still
        // sees a failure.
        viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        return response
    }
}
