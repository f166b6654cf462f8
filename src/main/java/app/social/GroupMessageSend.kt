/*
 * Sends a group message, then reloads the current user into AppData and posts a one-shot
 * protocol(1) result. A failed send returns at once, with no user refresh and no result posted.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.GroupMessage
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class GroupMessageSend(private val viewModel: GroupMessageViewModel, private val groupMessage: GroupMessage) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val response = ApiProvider.chatApi.sendGroupMessage(groupMessage)
        if(response.isSuccess.not()) return response

        // refresh the current user after sending
        val userResp = ApiProvider.userApi.get(GetRequest())
        if (userResp.isSuccess) {
            AppData.currentUser = userResp.data
            Timber.d("刷新用户信息, ${AppData.currentUser}")
        }

        // Posted even when the user refresh fails, because only the send itself has to succeed.
        viewModel.oneShotResultLiveData.postValue(Response.protocol(1))

        return response
    }

}
