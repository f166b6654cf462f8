/*
 * Stamps an outgoing message with sender, receiver and current time, stores it as the chat's last
 * message, sends it over the web socket, then posts result code 2.
 */
package app.call.home

import app.chat.data.ChatRepository
import app.socket.WebSocketManager
import java.util.Date
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData

internal fun TabChatViewModel.sendOne(message: Message<Any>, chatItem: PartyInfo) {
    val currentUser = AppData.currentUser!!
    message.senderId = currentUser.id
    message.receiverId = chatItem.userId()
    message.createdAt = Date()

    ChatRepository.updateLastMessage(message)

    WebSocketManager.send(message)
    oneShotResultLiveData.value = Response.protocol(2)
}
