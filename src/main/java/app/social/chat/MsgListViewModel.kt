/*
 * Backs the message tab. initRequest and initData page through ChatRepository.queryChatUsers with
 * the shared request, and an event-bus subscription replaces the list whenever ChatRepository
 * reports a change. Every read of chatUserList or chatUserMap holds the chatUserMap lock.
 */
package app.social.chat

import app.base2.PageViewModel
import app.base2.SingleEventLiveData
import app.chat.data.ChatRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.ChatUser

/**
 * The chat list (消息 tab): pages of chat users from ChatRepository, which keeps them current as
 * messages arrive and chats are read.
 */
class MsgListViewModel : PageViewModel<ChatUser, Any>() {
    /**
     * One-time event; refreshRangeCoroutine posts protocol 1 here after the rows are updated.
     */
    val responseEvent = SingleEventLiveData<Response<Any>>()

    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
    }

    override fun initRequest() {
        refresh { queryChatUser() }
    }

    override fun initData() {
        loadMore { queryChatUser() }
    }

    suspend fun queryChatUser(): PageResponse<List<ChatUser>> = ChatRepository.queryChatUsers(request)

    /** The rows start..end are shown again with what ChatRepository keeps for them. */
    fun refreshRangeCoroutine(start: Int, end: Int) {
        val list = items.value?.toMutableList() ?: return
        synchronized(ChatRepository.chatUserMap) {
            // The end is clamped to the last index. With 5 rows, start 3 and end 10 update rows 3
            // and 4, and a start past the last index updates none. Rows with no entry in
            // chatUserMap keep their old value.
            for (i in start..minOf(end, list.size - 1)) {
                ChatRepository.chatUserMap[list[i].id]?.let { list[i] = it }
            }
        }
        items.postValue(list)
        responseEvent.postValue(Response.protocol(1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ChatRepository.ChatUsersEvent) {
        // Replaces the whole list with a copy of chatUserList taken under the lock, dropping any
        // pages loaded so far. It runs on the main thread, so it can set value directly.
        items.value = synchronized(ChatRepository.chatUserMap) { ChatRepository.chatUserList.toList() }
    }
}
