/*
 * Backs a one-to-one chat screen. It pages messages for chatUser through the base paging helpers,
 * turns raw API records into typed bodies by protocol, and derives a display list with grouped
 * time labels. chatUser must be set first, because initData, initRequest and load return early
 * until it is. Main-thread event-bus handlers reload after a reconnect and splice incoming
 * messages or read receipts into items, which then pass through the mapped list again.
 */
package app.social.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.base2.PageViewModel
import app.chat.data.ChatRepository
import app.socket.ConnectionEvent
import app.socket.MessageEvent
import app.util.ActivityStack
import app.util.JsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.BaseMessage
import tech.telbebex.livechat.app.api.chat.CallRecordMessage
import tech.telbebex.livechat.app.api.chat.ChatMessageQuery
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.GiftRecordMessage
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.chat.ChatActivity
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

class ChatViewModel : PageViewModel<Message<Any>, ChatMessageQuery>() {

    /**
     * Items are stored newest first. This copy attaches both users, reverses the list to oldest
     * first for display, and labels a message only when its formatted time differs from the
     * previous label. For example, 10:01, 10:01 and 10:05 today give "10:01", "" and "10:05".
     */
    val messages: LiveData<List<Message<Any>>> = items.map { messages ->

        val list = messages.toMutableList()
        for (message in list) {
            // Reads both lateinit fields, so chatUser and currentUser must be set before items
            // emits, or the access throws.
            message.chatUser = chatUser
            message.currentUser = currentUser
        }
        list.reverse()

        if (list.isNotEmpty()) {
            // A single shared "now" keeps every label in one pass relative to the same moment.
            val date = Date()
            var prevStr = formatCreatedAt(date, list[0].createdAt)
            list[0].createdAtStr = prevStr
            for (index in 1 until list.size) {
                val str = formatCreatedAt(date, list[index].createdAt)
                if (str != prevStr) {
                    list[index].createdAtStr = str
                    prevStr = str
                } else {
                    // An empty string marks a message whose label repeats the one before it.
                    list[index].createdAtStr = ""
                }
            }
        }

        list
    }

    var loading = false

    var cursor: String? = null

    /**
     * Every loader checks isInitialized and does nothing until this is assigned.
     */
    lateinit var chatUser: ChatUser

    lateinit var currentUser: User

    var searchText = ""

    var inputText = ""

    var autoRead = true

    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
        // currentUser is read without a guard in onEvent(MessageEvent), so it is captured here at
        // registration; the !! throws if AppData has no user.
        currentUser = AppData.currentUser!!
    }

    override fun initData() {
        if (!::chatUser.isInitialized) return

        // The query is rebuilt on each call, so the request always targets the current
        // chatUser.id.
        request.data = ChatMessageQuery(chatUser.id)
        loadMore { queryChatMessages(request) }
    }

    override fun initRequest() {
        if (!::chatUser.isInitialized) return

        request.data = ChatMessageQuery(chatUser.id)
        refresh { queryChatMessages(request) }
    }

    /**
     * Compares calendar fields in the default time zone. The same date as now gives HH:mm, the
     * date 24 hours earlier gives the yesterday prefix, and anything else gives month/day plus
     * time. With now at 3 Mar 09:00, a message at 2 Mar 23:15 gives "昨天 23:15" and one at 1 Mar
     * 08:05 gives "03月01日 08:05". The third format shows no year.
     */
    fun formatCreatedAt(now: Date, createdAt: Date): String {
        val calendar = Calendar.getInstance()

        calendar.time = createdAt
        val messageYear = calendar.get(Calendar.YEAR)
        val messageMonth = calendar.get(Calendar.MONTH)
        val messageDay = calendar.get(Calendar.DAY_OF_MONTH)
        val messageHour = calendar.get(Calendar.HOUR_OF_DAY)
        val messageMinute = calendar.get(Calendar.MINUTE)

        // Yesterday is found by subtracting 24 hours in milliseconds, not by stepping back one
        // calendar day.
        calendar.time = Date(now.time - 1000 * 60 * 60 * 24)
        val prevYear = calendar.get(Calendar.YEAR)
        val prevMonth = calendar.get(Calendar.MONTH)
        val prevDay = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.time = now
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        val nowDay = calendar.get(Calendar.DAY_OF_MONTH)

        return when {
            messageYear == nowYear && messageMonth == nowMonth && messageDay == nowDay -> {
                String.format(Locale.CHINA, "%02d:%02d", messageHour, messageMinute)
            }
            messageYear == prevYear && messageMonth == prevMonth && messageDay == prevDay -> {
                String.format(Locale.CHINA, "昨天 %02d:%02d", messageHour, messageMinute)
            }
            else -> {
                // Calendar.MONTH 从 0 开始
                String.format(Locale.CHINA, "%02d月%02d日 %02d:%02d", messageMonth + 1, messageDay, messageHour, messageMinute)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionEvent) {
        // A reconnect reloads the conversation so that messages missed while disconnected appear.
        if (event.connected) {
            load()
        }
    }

    fun load() {
        if (!::chatUser.isInitialized) return

        request.data = ChatMessageQuery(chatUser.id)
        load { queryChatMessages(request) }
    }

    /**
     * A failed call yields an empty page that carries only the code and message. On success each
     * record's content JSON is decoded by protocol, and unknown protocols get a placeholder string
     * body, so no record is dropped. hasNext and recordCount pass through unchanged.
     */
    suspend fun queryChatMessages(request: PageRequest<ChatMessageQuery>): PageResponse<List<Message<Any>>> {

        val response = ApiProvider.chatApi.queryChatMessages(request)
        if (!response.isSuccess) {
            return PageResponse<List<Message<Any>>>().apply { code = response.code; message = response.message }
        }

        val messages = ArrayList<Message<Any>>(response.data!!.size)

        for (chatMessage in response.data!!) {
            val message = Message<Any>(chatMessage)
            when(message.protocol) {
                1 -> {
                    // 文本消息
                    message.body = JsonUtils.fromJson(chatMessage.content, String::class.java)
                }
                6 -> {
                    // 通话记录
                    message.body = JsonUtils.fromJson(chatMessage.content, CallRecordMessage::class.java)
                }
                7 -> {
                    // 礼物记录
                    message.body = JsonUtils.fromJson(chatMessage.content, GiftRecordMessage::class.java)
                }
                else -> {
                    // 未知的消息类型
                    message.body = String.format(Locale.CHINA, "不支持的消息类型, protocol:%d", message.protocol)
                }
            }
            messages.add(message)
        }

        return PageResponse.data(messages, response.hasNext, response.recordCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // 判断在不在聊天界面
        if (ActivityStack.currentActivity !is ChatActivity) {
            Timber.d("不在聊天界面 ${event.message}")
            return
        }

        // 判断是不是同一个聊天会话
        val message = event.message
        if (!::chatUser.isInitialized) return
        // The other party's id is resolved relative to currentUser.id, so sent and received
        // messages map to the same conversation.
        val chatUserId = event.message.getChatUserId(currentUser.id)
        if (chatUserId != chatUser.id) {
            Timber.d("收到不是聊天对象的记录$message, $chatUser")
            return
        }

        // 标记消息已读
        launchWithLoading(false) {
            // Any message arriving while this conversation is open marks the whole conversation
            // read on the server.
            ChatRepository.markRead(chatUser.id)
        }

        // 插入到时间顺序中
        val messages = items.value!!.toMutableList()

        // 收到的是读回执消息, 更新状态
        if (message.protocol == 99) {
            // Finds the locally sent message that still has no server id (id 0) and the same seq,
            // copies the server id and marks it read. Only the first match is updated.
            launchWithLoading(false, RefreshUserCoroutine(this))
            for (m in messages) {
                if (m.id == 0L && m.seq == message.seq) {
                    m.id = message.id
                    m.state = BaseMessage.STATE_READ
                    break
                }
            }
            // Assigning a new list makes the messages mapping run again, so labels and order
            // refresh.
            items.value = messages
        } else {
            // 收到的是新的消息; items hold the newest message first
            message.state = BaseMessage.STATE_READ
            message.chatUser = chatUser
            message.currentUser = currentUser
            messages.add(0, message)
            // 礼物记录带有SVGA地址时发送结果
            if (message.protocol == 7) {
                val giftRecordMessage = message.body as GiftRecordMessage
                if (giftRecordMessage.svgaUrl?.isNotBlank() == true) {
                    // A non-blank SVGA address is handed to the screen once through the one-shot
                    // result, before the list updates.
                    oneShotResultLiveData.value = Response.protocol(8, giftRecordMessage.svgaUrl)
                }
            }
            items.value = messages
        }
    }
}
