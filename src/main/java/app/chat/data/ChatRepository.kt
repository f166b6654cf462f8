/*
 * Keeps the signed-in user's chat list in memory and keeps its unread total in step with it.
 * Server pages fill the map, socket messages update last messages and unread counts, and every
 * change rebuilds the sorted list and reposts the total. A socket message that races a load is
 * recognised through lastIds, and an unknown chat or a new connection starts a background reload
 * of page 1.
 */
package app.chat.data

import androidx.lifecycle.MutableLiveData
import app.socket.ChatEvent
import app.socket.ConnectionEvent
import app.socket.MessageEvent
import app.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.CallRecordMessage
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.GiftRecordMessage
import tech.telbebex.livechat.app.api.chat.InMessage
import tech.telbebex.livechat.app.api.chat.MarkReadRequest
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.GetBaseRequest
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

/**
 * The chat users of the signed-in user and their unread total. chatUserMap and chatUserList (sorted)
 * hold the same users and are guarded by chatUserMap's lock. Socket ChatEvents become MessageEvents
 * (WebSocketManager.start registers it on EventBus).
 */
object ChatRepository {
    /**
     * Keyed by chat user id, so each user appears once; chatUserList is rebuilt from its values by
     * sortUsers.
     */
    val chatUserMap = HashMap<String, ChatUser>()
    val chatUserList = ArrayList<ChatUser>()
    /**
     * Sum of every kept user's unreadCount, posted with postValue so IO threads can update it.
     */
    val unreadTotal = MutableLiveData(0L)

    private val scope = CoroutineScope(Dispatchers.IO)

    /** Per chat user, the newest message id that the kept data (a load's unread count) already holds. */
    private val lastIds = HashMap<String, Long>()

    /** One page of chat users from the server; page 1 replaces what is kept. */
    suspend fun queryChatUsers(request: PageRequest<Any> = PageRequest()): PageResponse<List<ChatUser>> {
        val response = ApiProvider.chatApi.queryChatUsers(request)
        if (!response.isSuccess) return response
        val users = response.data ?: emptyList()
        // Ids are read from the raw lastMessage JSON before parseLastMessage is called on the
        // users; a blank lastMessage leaves any earlier id in place.
        synchronized(chatUserMap) {
            users.forEach { if (it.lastMessage.isNotBlank()) lastIds[it.id] = JsonUtils.fromJson(it.lastMessage, InMessage::class.java).id }
        }
        users.forEach { it.parseLastMessage() }
        synchronized(chatUserMap) {
            // Only page 1 or lower clears; later pages add to the map, and a user already kept is
            // replaced by the newer object.
            if (request.page <= 1) chatUserMap.clear()
            users.forEach { chatUserMap[it.id] = it }
            sortUsers()
        }
        // Returns this page sorted, not the whole kept list.
        response.data = users.sorted()
        return response
    }

    /** The peer's current data (follow and block flags), keeping the kept unread count and last message. */
    suspend fun getChatUser(userId: String): Response<ChatUser> {
        val response = ApiProvider.userApi.getBase(GetBaseRequest(userId))
        if (!response.isSuccess) return Response.error(response.code, response.message)
        val chatUser = ChatUser(response.data!!)
        synchronized(chatUserMap) {
            // Only a peer already kept is replaced; otherwise the fresh ChatUser is returned
            // without being kept.
            chatUserMap[userId]?.let {
                chatUser.unreadCount = it.unreadCount
                chatUser.lastMessage = it.lastMessage
                chatUser.lastMessageTime = it.lastMessageTime
                chatUserMap[userId] = chatUser
                sortUsers()
            }
        }
        return Response.data(chatUser)
    }

    suspend fun markRead(userId: String): Response<Any> {
        val response = ApiProvider.chatApi.markRead(MarkReadRequest(userId))
        if (response.isSuccess) {
            // The local count is zeroed only after the server accepts; the total is recomputed
            // even when the user is not kept.
            synchronized(chatUserMap) { chatUserMap[userId]?.unreadCount = 0 }
            updateUnreadTotal()
        }
        return response
    }

    /** Shows the message as its chat's last one; a chat not kept yet comes with the next list load. */
    fun updateLastMessage(message: Message<*>) {
        val currentUser = AppData.currentUser ?: return
        synchronized(chatUserMap) {
            val chatUser = chatUserMap[message.getChatUserId(currentUser.id)] ?: return
            chatUser.lastMessage = message.getLastMessgae()
            chatUser.lastMessageTime = message.createdAt
            sortUsers()
        }
    }

    /** On each connect the kept chats (and so the unread total) are reloaded from the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionEvent) {
        if (event.connected) reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatEvent) {
        val currentUser = AppData.currentUser ?: return
        val inMessage = event.inMessage
        val message = Message<Any>(inMessage)
        try {
            // Protocols 1, 6 and 7 get typed bodies, and any other keeps the raw body. A missing
            // or unparsable body is logged and the message dropped, so no MessageEvent is posted
            // for it.
            message.body = when (message.protocol) {
                1 -> JsonUtils.fromBody(inMessage.body!!, String::class.java)
                6 -> JsonUtils.fromBody(inMessage.body!!, CallRecordMessage::class.java)
                7 -> JsonUtils.fromBody(inMessage.body!!, GiftRecordMessage::class.java)
                else -> inMessage.body
            }
        } catch (e: Exception) {
            Timber.w(e, "无效的聊天消息: %s", inMessage)
            return
        }
        // Protocol 99 skips all bookkeeping but is still posted below.
        if (message.protocol != 99) {
            val chatUserId = message.getChatUserId(currentUser.id)
            val known = synchronized(chatUserMap) { chatUserMap.containsKey(chatUserId) }
            // A message that a load already counted in (it arrived while the load ran) is not counted again.
            val fresh = synchronized(chatUserMap) { (message.id > (lastIds[chatUserId] ?: 0L)).also { if (it) lastIds[chatUserId] = message.id } }
            // Example: a load stored lastIds[u] = 50. A socket message 50 for u is skipped, while
            // message 51 is fresh, so lastIds becomes 51 and it is counted. An id for a chat never
            // loaded is compared with 0, so it is fresh and recorded before the reload.
            if (known && !fresh) {
                Timber.d("已计入的消息: %d", message.id)
            } else if (known) {
                updateLastMessage(message)
                // Only incoming messages raise the unread count; messages the user sent just
                // update the last message.
                if (message.receiverId == currentUser.id) {
                    synchronized(chatUserMap) { chatUserMap[chatUserId]!!.unreadCount++ }
                    updateUnreadTotal()
                }
            } else {
                // A new chat: its user, last message and unread count come from the server.
                reload()
            }
        }
        EventBus.getDefault().post(MessageEvent(message))
    }

    /**
     * Fire-and-forget reload of page 1; exceptions are logged and an unsuccessful response is
     * ignored.
     */
    private fun reload() {
        scope.launch {
            try {
                queryChatUsers()
            } catch (e: Exception) {
                Timber.w(e, "获取会话失败")
            }
        }
    }

    /**
     * Callers hold chatUserMap's lock; updateUnreadTotal takes it again, which works because JVM
     * monitors are reentrant.
     */
    private fun sortUsers() {
        chatUserList.clear()
        chatUserList.addAll(chatUserMap.values.sorted())
        updateUnreadTotal()
    }

    private fun updateUnreadTotal() {
        // Example: unread counts of 2, 0 and 3 post 5. ChatUsersEvent is posted on every call,
        // even when the total is unchanged.
        val total = synchronized(chatUserMap) { chatUserMap.values.sumOf { it.unreadCount } }
        unreadTotal.postValue(total)
        EventBus.getDefault().post(ChatUsersEvent)
    }

    /** Posted whenever a kept chat user or the unread total changed. */
    object ChatUsersEvent
}
