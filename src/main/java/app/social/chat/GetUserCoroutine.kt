/*
 * Fetches a chat user by id from ChatRepository. On success, it stores the user in the view model,
 * posts a one-shot protocol 1 result, and then calls load.
 */
package app.social.chat

import app.chat.data.ChatRepository
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.ChatUser

class GetUserCoroutine(private val viewModel: ChatViewModel, private val userId: String) : suspend () -> Response<ChatUser> {

    override suspend fun invoke(): Response<ChatUser> {
        val response = ChatRepository.getChatUser(userId)
        if (response.isSuccess()) {
            // A successful response must carry data, or this throws.
            viewModel.chatUser = response.data!!
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
            viewModel.load()
        }
        return response
    }
}
