/*
 * Checks the chat's rules against the test backend. The rules cover which chats open, as seen from
 * the dialog text returned by open; unread totals and the 99+ badge; the time labels built by a
 * ChatViewModel used directly; and the socket's reconnect timing and reset behaviour. serverLog
 * reads the backend's log lines that contain a given text. The socket tests compare the
 * millisecond timestamps that start those lines.
 */
package tech.telbebex.livechat.app.chat

import app.chat.data.ChatRepository
import app.social.chat.ChatViewModel
import app.binding2.ChatPanelBinding
import app.socket.WebSocketManager
import app.util.ActivityLauncher
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.api.chat.BaseMessage
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.social.chat.ChatActivity
import java.util.Calendar
import java.util.Date

/** The chat's rules: who may chat with whom, unread counting, the messages' time labels, reconnect timing. */
@RunWith(AppTestRunner::class)
class ChatRulesTest {
    /**
     * Lazy, so the driver is only built on first use inside a test.
     */
    private val d by lazy { AppDriver(Backend.url) }

    /** The server's recent log lines that hold [text], oldest first. */
    private fun serverLog(text: String) =
        JsonParser.parseString(Backend.admin("log?text=" + java.net.URLEncoder.encode(text, "UTF-8"))).asJsonObject["data"].asJsonArray

    /** Opens the chat with [id] as the app does; returns the dialog's text ("" when the chat opens), closing it. */
    private fun open(id: String): String {
        ActivityLauncher.startChat(id)
        val chat = d.settleOn(ChatActivity::class.java)
        // Whichever comes first, a dialog or the message list's adapter, means the permission
        // check has answered; the wait gives up after 5 seconds.
        d.settle(5000) { d.dialog != null || (chat.binding as ChatPanelBinding).messageList.adapter != null }   // the permission check answered
        // The dump is taken while the dialog is still showing, before it is closed below.
        val text = if (d.dialog != null) d.dump() else ""
        chat.finish()
        // Closing both the chat and the dialog lets the next open start from a clean screen.
        d.dialog?.dismiss()
        d.settle(300)
        return text
    }

    @Test
    fun onlyALiverAndANonLiverMayChatUnlessBlockedOrRestrictedButServiceAlwaysAnswers() {
        val me = Peer.signUp(2, coins = 1000)
        val other = Peer.signUp(2, coins = 1000)
        val (a, b, c) = (1..3).map { Peer.liver(it) }
        // b blocks me and me blocks c, so a is the only liver left unblocked; other is not a
        // liver.
        b.call("user/setBlack", """{"userId":"${me.id}","black":true}""")
        me.call("user/setBlack", """{"userId":"${c.id}","black":true}""")
        d.launchSignedIn(me.phone)
        assertEquals("", open(a.id))
        assertTrue(open(other.id).contains("无法与${other.nickname}聊天"))
        assertTrue(open(b.id).contains("对方拒绝和你聊天"))
        assertTrue(open(c.id).contains("TA已被你拉黑，无法聊天"))
        // Sets a limit that lasts far into the future. The push that follows makes the app reload
        // the user, as the next wait checks.
        Backend.admin("user/set?id=${me.id}&field=limitExpiredAt&value=\"2099-01-01T00:00:00+0000\"")
        Backend.admin("push?userId=${me.id}&protocol=505&body=账号受限")
        d.settle(5000) { AppData.currentUser?.funDisabled == true }   // the app reloads the user
        d.dialog?.dismiss()
        assertTrue(open(a.id).contains("功能限制"))
        // User id "1" still opens with no dialog while the restriction holds.
        assertEquals("", open("1"))
    }

    @Test
    fun unreadCountsGrowForClosedChatsOnlyAndTheBadgeCapsAt99() {
        val me = Peer.signUp(2, coins = 1000)
        val a = Peer.liver(1).connect()
        val b = Peer.liver(2).connect()
        d.launchSignedIn(me.phone)
        a.send(1, "一", me.id)
        a.send(1, "二", me.id)
        b.send(1, "三", me.id)
        d.settle(1500)
        assertEquals(3L, ChatRepository.unreadTotal.value)
        ActivityLauncher.startChat(a.id)
        val chat = d.settleOn(ChatActivity::class.java).also { d.settle(1500) }
        // Opening a's chat clears a's two unread messages, so only b's one remains.
        assertEquals(1L, ChatRepository.unreadTotal.value)
        a.send(1, "四", me.id)
        d.settle(1500)
        // A message that arrives in the open chat is not counted.
        assertEquals(1L, ChatRepository.unreadTotal.value)
        chat.finish()
        // b's unread count grows to 1 + 99 = 100.
        repeat(99) { b.send(1, "第$it", me.id) }
        d.settle(3000) { ChatRepository.unreadTotal.value == 100L }
        assertEquals(100L, ChatRepository.unreadTotal.value)
        d.settle(300)
        // A total of 100 is shown on the badge as 99+.
        assertTrue(d.texts(d.top.window.decorView).contains("99+"))
        // Maps each row's user_id to the server's unreadCount; a's count is 0 because its chat was
        // opened.
        val server = me.call("chat/queryChatUsers", """{"page":1}""").asJsonArray.associate { it.asJsonObject.let { o -> o["user_id"].asString to o["unreadCount"].asInt } }
        assertEquals(mapOf(b.id to 100, a.id to 0), server)
    }

    @Test
    fun timeLabelsAreTodayYesterdayOrTheDateAndRepeatsAreBlank() {
        val vm = ChatViewModel()
        // The month is Calendar's zero-based month (0 is January, 11 is December), and the year
        // defaults to 2024.
        fun at(m: Int, day: Int, h: Int, min: Int, y: Int = 2024): Date = Calendar.getInstance().apply { set(y, m, day, h, min, 0) }.time
        // "Now" is 1 January 2024 at 00:30.
        val now = at(0, 1, 0, 30)
        assertEquals("00:10", vm.formatCreatedAt(now, at(0, 1, 0, 10)))
        // 31 December 2023 is still "yesterday" across the year boundary.
        assertEquals("昨天 23:59", vm.formatCreatedAt(now, at(11, 31, 23, 59, 2023)))
        // Two days back, the label falls to month and day.
        assertEquals("12月30日 08:05", vm.formatCreatedAt(now, at(11, 30, 8, 5, 2023)))

        vm.currentUser = User().apply { id = "7" }
        vm.chatUser = ChatUser("8")
        // Keeps messages observed while items are set below.
        vm.messages.observeForever { }
        // A single Calendar is shared, but each .time call below takes its own Date from it.
        val today = Calendar.getInstance().apply { set(Calendar.SECOND, 0); set(Calendar.HOUR_OF_DAY, 10) }
        vm.items.value = listOf(2, 1, 1).map { min ->
            Message<Any>(BaseMessage(protocol = 1, senderId = "8", receiverId = "7", createdAt = today.apply { set(Calendar.MINUTE, min) }.time))
        }
        // The messages come out sorted by time: minutes 1, 1, 2 give "10:01", then a blank for the
        // repeated label, then "10:02".
        assertEquals(listOf("10:01", "", "10:02"), vm.messages.value!!.map { it.createdAtStr })
    }

    @Test
    fun aLostConnectionIsRetriedAfterOneSecondThenEveryFive() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        d.settle(1000) { WebSocketManager.isConnected }
        // The backend closes one session and then refuses the reconnects, as the log checks below
        // show.
        Backend.admin("drop?userId=${me.id}&sessions=1")
        d.settle(12000)
        // Each log line begins with a millisecond timestamp, followed by a space.
        fun times(text: String) = serverLog(text).map { it.asString.substringBefore(' ').toLong() }
        val closed = times("socket closed for user ${me.id}").single()
        val tries = times("socket refused for user ${me.id}")
        // Within 12 seconds there are at least three tries, and the first comes 700 to 2500 ms
        // after the close.
        assertTrue("$closed $tries", tries.size >= 3 && tries[0] - closed in 700..2500)
        // Each gap after the first try falls between 4500 and 5800 ms.
        tries.zipWithNext { x, y -> assertTrue("$tries", y - x in 4500..5800) }
        assertFalse(WebSocketManager.isConnected)
    }

    @Test
    fun aResetSocketKeepsItsNewConnectionWhenTheOldOneCloses() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        d.settle(1000) { WebSocketManager.isConnected }
        // The old socket's listener is taken by reflection before the reset replaces the socket.
        val old = org.robolectric.util.ReflectionHelpers.getField<app.socket.SocketListener>(WebSocketManager.instance!!.webSocket, "listener")
        WebSocketManager.reset()
        d.settle(1000) { WebSocketManager.isConnected }
        old.onClose(1000, "客户端关闭")                              // the old socket's close frame comes in after the new one opened
        d.settle(3000)
        // There are two opens (the first and the reset) and one close, yet the app stays
        // connected: the late close leaves the new socket alone.
        assertEquals(2, serverLog("socket open for user ${me.id}").size())
        assertEquals(1, serverLog("socket closed for user ${me.id}").size())
        assertTrue(WebSocketManager.isConnected)
    }
}
