package app.social.chat

import app.chat.data.ChatRepository
import app.socket.WebSocketManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.telbebex.livechat.app.api.chat.Message

class SendMessageCoroutine(private val viewModel: ChatViewModel, private val message: Message<Any>) : suspend () -> Unit {

    override suspend fun invoke() {
        // Sender, receiver and time are filled in before storing and sending, so both get the same
        // values.
        message.senderId = viewModel.currentUser.id
        message.receiverId = viewModel.chatUser.id
        message.createdAt = Date()
        ChatRepository.updateLastMessage(message)

        // A new list is published rather than the old one changed; throws if items has no value
        // yet.
        val value = viewModel.items.value!!.toMutableList()
        message.chatUser = viewModel.chatUser
        message.currentUser = viewModel.currentUser
        // items hold the newest message first.
        value.add(0, message)
        withContext(Dispatchers.Main) { viewModel.items.value = value }
        // Sent once the list holds the message, so the server's ack (99) finds it there.
        WebSocketManager.send(message)
    }
}
