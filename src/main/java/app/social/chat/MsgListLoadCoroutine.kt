/*
 * Exposes MsgListViewModel.queryChatUser as an extension, returning its page of chat users
 * unchanged.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.chat.ChatUser

suspend fun MsgListViewModel.loadChatUsers() : PageResponse<List<ChatUser>> {
    return this.queryChatUser()
}
