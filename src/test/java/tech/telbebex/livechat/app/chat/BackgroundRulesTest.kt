/*
 * Drives the signed-in app against the backend to check how popups are kept and how socket
 * messages are routed. push has the backend send one user a socket message and then gives the app
 * time to react. shown counts matching dialogs, and stored reads the popup list the app saves in
 * preferences under a key holding the user id. The routing test skips the backend: it detaches the
 * app's own subscribers, registers a recorder on the default EventBus and feeds messages straight
 * into a WebSocketManager.
 */
package tech.telbebex.livechat.app.chat

import android.os.Looper
import app.call.CallInviteHandler
import app.chat.data.ChatRepository
import app.chat.data.PopupMessageStore
import app.money.EmptyHolder
import app.social.BroadcastHolder
import app.social.BroadcastManager
import app.social.RedPacketMessageHolder
import app.social.RedPacketOverlay
import app.socket.CallEvent
import app.socket.ChatEvent
import app.socket.MaintenanceEvent
import app.socket.NoticeEvent
import app.socket.PopupEvent
import app.socket.WebSocketManager
import app.util.JsonUtils
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.chat.InMessage
import tech.telbebex.livechat.app.api.chat.PopupMessage
import tech.telbebex.livechat.app.app.MyApp
import tech.telbebex.livechat.app.call.Peer
import java.util.Date

/** The background's rules: popups once and daily, the stored popups' validity, the routing of socket messages by protocol. */
@RunWith(AppTestRunner::class)
class BackgroundRulesTest {
    private val d by lazy { AppDriver(Backend.url) }

    private fun push(me: Peer, protocol: Int, text: String) {
        Backend.admin("push?userId=${me.id}&protocol=$protocol&body=" + java.net.URLEncoder.encode(text, "UTF-8"))
        d.settle(800)
    }

    /**
     * Counts over every dialog shown since the test began, not only the open ones, so a dialog
     * already dismissed still counts.
     */
    private fun shown(text: String) = ShadowDialog.getShownDialogs().count { d.texts(it.window!!.decorView).contains(text) }

    /**
     * Falls back to an empty JSON array when nothing was saved, so a user without popups gives an
     * empty list.
     */
    private fun stored(me: Peer) = JsonParser.parseString(MyApp.prefs.getString("spPopupMessage:${me.id}", "[]")).asJsonArray
        .map { it.asJsonObject["content"].asString }

    @Test
    fun aOncePopupShowsEveryTimeADailyOneOncePerDayAndBothAreKeptPerUser() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        // Two rounds are run. The once popup must show and be stored both times, while the second
        // daily one with the same text is neither shown nor stored again. That gives 2 to 1 and
        // three stored entries.
        repeat(2) { push(me, 503, "一次性"); push(me, 507, "每日") }
        assertEquals(2 to 1, shown("一次性") to shown("每日"))
        assertEquals(listOf("一次性", "每日", "一次性"), stored(me))
    }

    @Test
    fun onlyTodaysStoredPopupsAreKeptAtStartAndTheyHoldBackTheSameDailyPopup() {
        val me = Peer.signUp(2, coins = 1000)
        val yesterday = Date(System.currentTimeMillis() - 24 * 3600_000L)
        MyApp.prefs.edit().putString("spPopupMessage:${me.id}", JsonUtils.toJson(listOf(
            PopupMessage("昨天的", PopupMessage.TYPE_DAILY, yesterday), PopupMessage("今天的", PopupMessage.TYPE_DAILY)))).commit()
        d.launchSignedIn(me.phone)
        assertEquals(listOf("今天的"), PopupMessageStore.popupMessages.map { it.content })
        assertEquals(listOf("今天的"), stored(me))
        // A daily popup matching a kept entry is held back, while the text of the pruned entry
        // shows again.
        push(me, 507, "今天的")
        push(me, 507, "昨天的")
        assertEquals(0 to 1, shown("今天的") to shown("昨天的"))
    }

    object Posted {
        val events = mutableListOf<Any>()
        /**
         * Subscribes to Any, so with EventBus's default event inheritance it records every posted
         * event in posting order.
         */
        @Subscribe
        fun on(event: Any) { events += event }
    }

    @Test
    fun socketMessagesAreRoutedByProtocol() {
        val bus = EventBus.getDefault()
        // Unregisters the app's own subscribers so that only Posted reacts to the routed events.
        listOf(ChatRepository, PopupMessageStore, RedPacketOverlay, BroadcastManager, CallInviteHandler, WebSocketManager)
            .forEach { if (bus.isRegistered(it)) bus.unregister(it) }
        bus.register(Posted)
        val bodies = mapOf(
            510 to """{"startTime":"2024-01-01T00:00:00+0000","endTime":"2024-01-01T00:01:00+0000","url":"u"}""",
            520 to """{"giftName":"跑车"}""", 521 to """{"depositName":"充值"}""", 504 to "\"\"")
        // Fifteen protocols yield twelve expected events, so some protocols post nothing.
        // Protocols without an entry in bodies get a plain JSON string body.
        val protocols = listOf(1, 99, 100, 199, 503, 504, 505, 506, 507, 510, 520, 521, 200, 502, 600)
        for (p in protocols) WebSocketManager().dispatchMessage(InMessage().apply {
            protocol = p
            body = JsonParser.parseString(bodies[p] ?: "\"文字\"")
        })
        // Posted is unregistered before the main looper runs its queued work, so only events
        // posted during dispatch are recorded.
        bus.unregister(Posted)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ChatEvent::class, ChatEvent::class, CallEvent::class, CallEvent::class, PopupEvent::class, MaintenanceEvent::class,
            NoticeEvent::class, EmptyHolder::class, PopupEvent::class, RedPacketMessageHolder::class, BroadcastHolder::class, BroadcastHolder::class),
            Posted.events.map { it::class })
        val popups = Posted.events.filterIsInstance<PopupEvent>().map { it.popupMessage.type }
        // The two popup events come in the order protocols 503 and 507 were dispatched, carrying
        // the once and daily types in turn.
        assertEquals(listOf(PopupMessage.TYPE_ONCE, PopupMessage.TYPE_DAILY), popups)
        assertEquals("系统维护，用户暂时下线", Posted.events.filterIsInstance<MaintenanceEvent>().single().message)
    }
}
