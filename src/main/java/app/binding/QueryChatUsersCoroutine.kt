/*
 * Packages ChatRepository.queryChatUsers as a suspend function object, so the query can be passed
 * wherever a suspend () -> PageResponse<List<ChatUser>> is expected.
 */
package app.binding

import app.chat.data.ChatRepository
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.chat.ChatUser

/** 获取所有会话: reloads the chat users (and so the unread count) into ChatRepository. */
class QueryChatUsersCoroutine : suspend () -> PageResponse<List<ChatUser>> {
    override suspend fun invoke() = ChatRepository.queryChatUsers()
}
