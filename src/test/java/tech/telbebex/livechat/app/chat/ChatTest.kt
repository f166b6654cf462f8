/*
 * Drives the messages tab and the one-to-one chat screen against the test backend, with livers
 * signed in elsewhere playing the peers. Shared helpers do the setup. messagesTab signs in and
 * opens the third tab, and page finds a fragment nested one level inside MainActivity's fragments.
 * openChat opens a chat by clicking a row's text. greetedBy leaves one acked greeting waiting. The
 * tests read state from three places: the fragments' and the chat's view models, the screen's
 * dumped text and toasts, and the server through me.call or Backend.admin.
 */
package tech.telbebex.livechat.app.chat

import android.content.ComponentName
import android.content.Intent
import android.widget.AbsListView
import android.widget.EditText
import android.widget.GridView
import app.binding2.CardItemBinding
import app.binding2.ChatPanelBinding
import app.social.chat.CallRecordFragment
import app.social.chat.ChatListFragment
import app.social.chat.ChatListScrollListener
import app.social.chat.RecyclerFragment
import app.socket.WebSocketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.other.InformActivity
import tech.telbebex.livechat.app.social.chat.ChatActivity

/** The messages tab and one-to-one chat between the app's user and a peer signed in elsewhere. */
@RunWith(AppTestRunner::class)
class ChatTest {
    /**
     * Lazy, so the driver is built on first use inside a test.
     */
    private val d by lazy { AppDriver(Backend.url) }

    private fun messagesTab(me: Peer): MainActivity {
        d.launchSignedIn(me.phone)
        // The messages tab is found by its view id and clicked.
        d.top.findViewById<android.view.View>(tech.telbebex.livechat.app.R.id.ll_tab_3).performClick()
        d.settle(1500)
        return d.top as MainActivity
    }

    /**
     * Searches the child fragment managers of each top-level fragment; single() fails if there are
     * no matches or more than one.
     */
    private inline fun <reified T> MainActivity.page(): T = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()

    private fun openChat(me: Peer, text: String): ChatActivity {
        messagesTab(me)
        d.click(text)
        // Waits a further 1.5 seconds after the screen opens, for the messages to load.
        return d.settleOn(ChatActivity::class.java).also { d.settle(1500) }
    }

    /** Liver 1 connects and says 你好呀 to [me]; the server has acked it (99). */
    private fun greetedBy(me: Peer) = Peer.liver(1).connect().also { it.send(1, "你好呀", me.id); it.next(99) }

    private fun ChatActivity.texts() = viewModel.messages.value!!.map { it.body.toString() }

    private fun ChatActivity.more() {
        ((binding as ChatPanelBinding).navLayout.navCommonBinding as CardItemBinding).badgeLayout.performClick()
        d.settle(300)
    }

    private fun typeAndSend(chat: ChatActivity, text: String) {
        (d.find(chat.window.decorView) { it is EditText } as EditText).append(text)
        d.click("发送")
        d.settle(1000)
    }

    @Test
    fun messagesTabListsChatsFollowedUsersAndCallRecordsAndClearsThem() {
        val me = Peer.signUp(2, coins = 1000)
        val a = greetedBy(me)
        val b = Peer.liver(2)
        // The system message makes a chat with id "1", which is listed first, ahead of a's chat.
        Backend.admin("system?from=1&userId=${me.id}&text=欢迎")
        me.call("user/setFollow", """{"userId":"${b.id}","follow":true}""")
        // me invites a and a answers on that call id, which leaves the call record checked below.
        val call = me.call("call/invite", """{"receiverId":"${a.id}","callType":2}""").asJsonObject["id"].asLong
        a.send(102, call, me.id)
        val main = messagesTab(me)
        val chats = main.page<ChatListFragment>().viewModel
        assertEquals(listOf("1", a.id), chats.items.value!!.map { it.id })
        // a's row counts the one greeting that has not been read.
        assertEquals(1L, chats.items.value!![1].unreadCount)
        assertTrue(d.dump().contains("${a.nickname} | 刚刚 | 你好呀"))
        a.send(1, "还在吗", me.id)
        // A pull-to-refresh reloads the list, so the row picks up the new last message.
        main.page<ChatListFragment>().binding.smartRefreshLayout.autoRefresh()
        d.settle(1500)
        assertEquals("还在吗", chats.items.value!![1].lastMessage)
        assertEquals(listOf(b.id), main.page<RecyclerFragment>().viewModel.items.value!!.map { it.id })
        assertEquals(listOf(a.id), main.page<CallRecordFragment>().viewModel.items.value!!.map { it.userId })

        // Unfollowing goes through a confirmation dialog, and the result is checked both in the
        // list and on the server.
        d.click("关注")
        d.click("取消关注")
        d.click("确定")
        d.settle(1000)
        assertEquals(0, main.page<RecyclerFragment>().viewModel.items.value!!.size)
        assertEquals(0, me.call("user/queryFollowUser", """{"page":1}""").asJsonArray.size())

        d.click("消息")
        // The 清空 button clears whichever tab is selected, first messages and then calls.
        d.click("清空")
        d.settle(1000)
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, chats.items.value!!.size)
        d.click("通话")
        d.click("清空")
        d.settle(1000)
        assertEquals(0, main.page<CallRecordFragment>().viewModel.items.value!!.size)
    }

    @Test
    fun chatOpensWithThePeerAndEarlierMessagesPagesUpAndMarksThemRead() {
        val me = Peer.signUp(2, coins = 1000)
        val a = Peer.liver(1).connect()
        for (i in 1..25) a.send(1, "第${i}条", me.id)
        // Waits for all 25 acks, so every message is on the server before the chat opens.
        repeat(25) { a.next(99) }
        val chat = openChat(me, "第25条")
        assertTrue(d.dump().startsWith(a.nickname))
        // The chat opens on the newest 20: messages 6 to 25.
        assertEquals((6..25).map { "第${it}条" }, chat.texts())
        val list = (chat.binding as ChatPanelBinding).messageList.apply { setSelection(0) }
        d.settle(300)
        // Scrolls to the top and fires the idle callback by hand, which is the event that loads
        // the earlier page.
        ChatListScrollListener(chat).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        d.settle(1500)
        assertEquals((1..25).map { "第${it}条" }, chat.texts())
        // Viewing the chat has marked everything read on the server.
        assertEquals(0, me.call("chat/queryChatUsers", """{"page":1}""").asJsonArray[0].asJsonObject["unreadCount"].asInt)
    }

    @Test
    fun aTextWithEmojiGoesToThePeerAndItsRepliesShowLiveInTheChatTheListAndTheBadge() {
        val me = Peer.signUp(2, coins = 1000)
        val a = greetedBy(me)
        val chat = openChat(me, "你好呀")
        d.click("表情")
        val grid = d.find(chat.window.decorView) { it is GridView } as GridView
        // Taps the first emoji in the grid.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        fun face(v: android.view.View) = (v.findViewById<android.widget.ImageView>(tech.telbebex.livechat.app.R.id.iv_face).drawable as android.graphics.drawable.ColorDrawable).color
        // The colours are compared: the cell reused from position 0 must show position 1's emoji.
        assertEquals(face(grid.getChildAt(1)), face(grid.adapter.getView(1, grid.getChildAt(0), grid)))   // a recycled cell shows its own emoji
        typeAndSend(chat, "在吗")
        assertEquals("\uD83D\uDE00在吗", a.next(1, me.id)["body"].asString)
        assertTrue(d.settle(3000) { chat.viewModel.messages.value!!.last().let { it.id > 0 && it.state == 2 } })   // acked

        a.send(1, "在的", me.id)
        d.settle(1000)
        assertEquals(listOf("你好呀", "\uD83D\uDE00在吗", "在的"), chat.texts())
        // Going back returns to the list, where the next message is counted as unread.
        chat.onBackPressed()
        d.settle(1000)
        a.send(1, "还在吗", me.id)
        d.settle(1500)
        val row = (d.top as MainActivity).page<ChatListFragment>().viewModel.items.value!!.single()
        assertEquals("还在吗" to 1L, row.lastMessage to row.unreadCount)
        // The unread count of 1 appears exactly twice on screen.
        assertTrue(d.texts(d.top.window.decorView).count { it == "1" } == 2)
    }

    @Test
    fun giftsFromTheChatPanelReachThePeerAndTooLittleBalanceIsRefused() {
        val me = Peer.signUp(2, coins = 100)
        val a = greetedBy(me)
        openChat(me, "你好呀")
        fun give(name: String) {
            d.click("礼物")
            d.settle(1000)
            val grid = d.find(d.dialog!!.window!!.decorView) { it is GridView } as GridView
            // Finds the index of the named gift in the grid's adapter and clicks the child view at
            // that index.
            val i = (0 until grid.count).first { (grid.adapter.getItem(it) as Gift).name == name }
            grid.performItemClick(grid.getChildAt(i), i, 0)
            d.click("赠送")
            d.settle(1500)
        }
        give("玫瑰")
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast())
        // 100 − 90 = 10 coins were taken for the first gift.
        assertEquals(90, AppData.currentUser!!.buyCoin)
        assertEquals("玫瑰", a.next(7, me.id)["body"].asJsonObject["name"].asString)
        give("香水")
        assertTrue(d.dump().contains("余额不足，请先充值"))
        // The refused gift leaves the balance at 90.
        assertEquals(90, AppData.currentUser!!.buyCoin)
    }

    @Test
    fun theChatMenuFollowsReportsAndBlocksAndASystemChatIsCleared() {
        val me = Peer.signUp(2, coins = 1000)
        val a = greetedBy(me)
        // Adds a system message, which opens later from the 系统消息 row.
        Backend.admin("system?from=3&userId=${me.id}&text=系统提醒")
        val chat = openChat(me, "你好呀")
        chat.more()
        d.click("关注")
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        assertEquals(a.id, me.call("user/queryFollowUser", """{"page":1}""").asJsonArray[0].asJsonObject["userId"].asString)
        chat.more()
        d.click("取消关注")
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast())
        chat.more()
        d.click("举报")
        assertEquals(a.id, d.settleOn(InformActivity::class.java).intent.getStringExtra("userId"))
        // Closes the report screen and goes back to the chat for the next menu action.
        d.top.finish()
        d.settle(500)
        chat.more()
        d.click("拉黑")
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast())
        assertTrue(chat.isFinishing)
        // Blocking closes the chat, and the server shows the block when a looks up me.
        assertTrue(a.call("user/getBase", """{"userId":"${me.id}"}""").asJsonObject["isMeBlack"].asBoolean)

        d.click("系统消息")
        val system = d.settleOn(ChatActivity::class.java).also { d.settle(1000) }
        assertEquals(listOf("系统提醒"), system.texts())
        d.click("清空记录")
        d.settle(1000)
        assertEquals(emptyList<String>(), system.texts())
    }

    /** GroupMessageActivity has no entry point in the code: the test starts it. */
    @Test
    fun aPickedGroupGreetingGoesToPeers() {
        val me = Peer.signUp(2, coins = 1000)
        // Sets vip to 1 before the group screen opens.
        Backend.admin("user/set?id=${me.id}&field=vip&value=1")
        val peers = (1..4).map { Peer.liver(it).connect() }
        d.launchSignedIn(me.phone)
        // Started from the application context by class name, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        d.app.startActivity(Intent().setComponent(ComponentName(d.app, "tech.telbebex.livechat.app.social.GroupMessageActivity"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        d.settle(1500)
        d.click("我住长江头，君住长江尾。")
        d.click("群发")
        d.settle(1500)
        assertEquals("群发成功", ShadowToast.getTextOfLatestToast())
        // Each of the four connected livers receives the picked greeting.
        peers.forEach { assertEquals("我住长江头，君住长江尾。", it.next(1, me.id)["body"].asString) }
    }

    @Test
    fun afterALostConnectionTheAppReconnectsAndTheChatReloads() {
        val me = Peer.signUp(2, coins = 1000)
        val a = greetedBy(me)
        val chat = openChat(me, "你好呀")
        // The message below is sent while the app is disconnected.
        Backend.admin("drop?userId=${me.id}")
        d.settle(300)
        a.send(1, "断线时发的", me.id)
        // Waits up to four seconds for the reconnect, and the chat then reloads the message it
        // missed.
        d.settle(4000) { WebSocketManager.isConnected }
        d.settle(1500)
        assertEquals(listOf("你好呀", "断线时发的"), chat.texts())
    }
}
