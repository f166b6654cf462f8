/*
 * Sends a group message, then refetches the current user on success, and posts a coded outcome to
 * the view model's one-shot LiveData.
 */
package app.call.home

import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.GroupMessage
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

class SendGroupMessageCoroutine(
    private val viewModel: HiMsgSettingViewModel,
    private val groupMessage: GroupMessage
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.chatApi.sendGroupMessage(groupMessage)


        Timber.d("${response}-,"+response.message+ "--------------------1")
        if (response.isSuccess) {

            val response2 = ApiProvider.userApi.get(GetRequest())
            // Only reached after a successful send; the fetched user replaces AppData.currentUser.
            if (response2.isSuccess) {
                AppData.currentUser = response2.data
                viewModel.oneShotResultLiveData.postValue(
                    Response.protocol(
                        1,
                        response2
                    )
                )
            } else {
                Timber.d("${response2}---------------------2")
                // Code 0 with the user response: the send worked but the refetch failed.
                viewModel.oneShotResultLiveData.postValue(
                    Response.protocol(
                        0,
                        response2
                    )
                )
            }
        } else {
            // Send failed: code 0 carries just the message text, so observers tell the two 0 cases
            // apart by payload type.
            viewModel.oneShotResultLiveData.postValue(
                Response.protocol(
                    0,
                    response.message
                )
            )
        }
        // The outcome travels through LiveData; this returned Response is empty.
        return Response()
    }

}
