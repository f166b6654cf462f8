/*
 * Clears the conversation on the server. On success it removes the cached chat user entry while
 * holding the map's lock, then reloads messages. The server response is returned either way.
 */
package app.social.chat

import app.chat.data.ChatRepository
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.ClearChatMessageRequest

/**
 * 清空聊天内容
 */
suspend fun ChatViewModel.clearChatMessage(): Response<Any> {

    val response = ApiProvider.chatApi.clearChatMessage(ClearChatMessageRequest(chatUser.id))

    if (response.isSuccess) {
        val chatUserId = chatUser.id
        synchronized(ChatRepository.chatUserMap) {
            ChatRepository.chatUserMap.remove(chatUserId)
        }
        load()
    }

    return response
}
