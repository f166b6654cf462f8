/*
 * Tests voice and video calls end to end between the app's user (me) and a peer that the test
 * drives through CallFixture's helpers. The tests cover placing calls from the home chat list,
 * incoming invites in the foreground and from a notification, cancelling, the in-call engine
 * events, chat and gifts, hanging up with settlement, losing the socket, and a snapshot request.
 * Each test checks three things: the app's screens, the socket messages the peer receives (read
 * with got), and backend state (read with Backend.admin). Robolectric shadows control time, the
 * media player, toasts, notifications and the keyguard.
 */
package tech.telbebex.livechat.app.call

import android.app.NotificationManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.timer.SvgaDialog
import app.socket.WebSocketManager
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import java.time.Duration

/** A call between the app's user and a peer signed in elsewhere (the test drives the peer). */
@RunWith(AppTestRunner::class)
class CallTest : CallFixture() {
    /** Home's 聊天 tab lists the livers; a row's button opens the say-hi dialog with the call buttons. */
    private fun openSayHi(nickname: String) {
        // Switches to the 聊天 tab before looking for the row.
        d.click("聊天")
        // Flattens the view tree depth-first, with each view listed before its children.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        fun text(v: View, t: String) = views(v).firstOrNull { it is TextView && it.text == t }
        // A lambda, so each settle poll searches again while the list fills. A row is a direct
        // child of a RecyclerView that holds both the nickname and the 打招呼 text.
        val row = { views(d.top.window.decorView).firstOrNull { it.parent is RecyclerView && text(it, nickname) != null && text(it, "打招呼") != null } }
        assertTrue(d.settle { row() != null })
        (text(row()!!, "打招呼")!!.parent as View).performClick()
        d.settle(300)
    }

    @Test
    fun placesCallsFromTheHomeChatListThatRingUntilTheyTimeOut() {
        // Every MediaPlayer reports a length of 3000 ms, so the ringtone can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        me = Peer.signUp(2, coins = 1000)
        peer = Peer.liver().connect()
        // A city of their own puts the peer first in the chat list (nearby first), whoever else is online.
        for (p in listOf(me, peer)) Backend.admin("user/set?id=${p.id}&field=city&value=city${peer.id}")
        d.launchSignedIn(me.phone)
        openSayHi(peer.nickname)
        d.click("视频聊天")
        val video = d.settleOn(VideoCallActivity::class.java)
        // The video button gives body type 1, and the voice button at the end of this test gives
        // 2.
        assertEquals(1, got(100).getAsJsonObject("body").get("type").asInt)
        assertTrue(d.dump(), d.settle { d.dump().contains("等待对方接听") })
        assertTrue(video.ringtonePlayer!!.isPlaying)
        // Moves the main looper 60 seconds ahead, so the ringing timeout fires with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        d.settle(500)
        got(103)
        assertTrue(video.isFinishing)
        assertEquals("对方手机可能不在身边，建议稍后再次尝试或发文字消息留言", ShadowToast.getTextOfLatestToast())
        openSayHi(peer.nickname)
        d.click("语音聊天")
        d.settleOn(VoiceCallActivity::class.java)
        assertEquals(2, got(100).getAsJsonObject("body").get("type").asInt)
    }

    @Test
    fun anIncomingCallOpensTheCallScreenAndIsAnswered() {
        val a = incoming(VideoCallActivity::class.java)
        d.settle(500)
        assertTrue(d.dump(), d.dump().contains("邀请你进行视频通话"))
        d.click("接听")
        got(101)
        assertTrue(d.settle { vm(a).callState == 2 })
    }

    @Test
    fun anInviteInTheBackgroundIsANotificationThatOpensTheCallToReject() {
        val liver = Peer.liver()
        peer = Peer.signUp(2, coins = 1000).connect()
        d.launchSignedIn(liver.phone)
        // With the keyguard locked, the invite is expected to show as a notification rather than
        // open the call screen.
        shadowOf(d.app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        peer.post("call/invite", """{"receiverId":"${liver.id}","callType":2}""")
        val nm = d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(d.settle { shadowOf(nm).allNotifications.isNotEmpty() })
        val n = shadowOf(nm).allNotifications.last()
        assertEquals("语音邀请", shadowOf(n).contentTitle)
        // The keyguard is unlocked before the notification's intent is sent, so the call screen
        // can open from it.
        shadowOf(d.app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(false)
        n.contentIntent.send()
        // Waits up to 20 seconds for the screen opened from the notification.
        val a = d.settleOn(VoiceCallActivity::class.java, 20000)
        d.settle(500)
        d.click("拒绝")
        got(102)
        assertTrue(a.isFinishing)
    }

    @Test
    fun theCallerCancelsLeavingACallRecord() {
        val a = call(VideoCallActivity::class.java, answer = false)
        d.click("取消")
        got(103)
        val record = got(6).getAsJsonObject("body")
        assertEquals(4, record.get("state").asInt)
        assertTrue(a.isFinishing)
    }

    @Test
    fun inTheCallTheEngineJoinsShowsThePeerKeepsAliveAndBills() {
        val a = call(VideoCallActivity::class.java, answer = false)
        // A second engine in the same process plays the peer. It joins the call's channel with the
        // peer's id as its uid.
        val peerEngine = RtcEngine.create(d.app, "peer", object : IRtcEngineEventHandler() {})
        peerEngine.enableVideo()
        peerEngine.joinChannel(null, vm(a).channelId, "", peer.id.toInt())
        peer.send(101, callId, me.id)
        // Waits for the call state to reach 2 and for the peer's video view to be added into
        // muteButton.
        assertTrue(d.settle { vm(a).callState == 2 && a.binding.muteButton.childCount > 0 })
        assertTrue(a.binding.muteButton.getChildAt(0) is SurfaceView)
        // 1000 − 940 = 60 coins billed while the call runs.
        assertTrue(d.dump(), d.settle { d.dump().contains("我的余额：940") })
        peerEngine.muteLocalVideoStream(true)
        d.settle(300)
        assertEquals("对方关闭了视频", ShadowToast.getTextOfLatestToast())
        // Muting the peer's video hides its view and does not remove it.
        assertEquals(View.INVISIBLE, a.binding.muteButton.getChildAt(0).visibility)
        peerEngine.muteLocalAudioStream(true)
        d.settle(300)
        assertEquals("对方关闭了声音", ShadowToast.getTextOfLatestToast())
        // The call's timer runs (Robolectric's windows never show, so its text stays at the start).
        assertTrue(ReflectionHelpers.getField<Boolean>(a.binding.durationTimer, "mStarted"))
        // Polls the backend for up to 7 seconds until the call shows one keep-alive.
        assertTrue(d.settle(7000) { Backend.admin("call?id=$callId").contains("\"keepAlives\":1") })
        peerEngine.leaveChannel()
    }

    @Test
    fun chatsAndSendsGiftsInTheCall() {
        val a = call(VideoCallActivity::class.java)
        d.click("说点什么...")
        a.binding.etChat.setText("你好呀")
        d.click("发送")
        // The body is compared as JSON text, so the expected string keeps its quotes.
        assertEquals("\"你好呀\"", got(1).get("body").toString())
        peer.send(1, "欢迎", me.id)
        assertTrue(d.settle { d.dump().contains("欢迎") })
        (a.binding as app.binding2.VideoCallBinding2).giftButton.performClick()
        assertTrue(d.settle { a.giftDialog?.isShowing == true })
        // Calls the dialog's selection callback directly with a count of 1, skipping the grid.
        a.giftDialog!!.onGiftSelected!!(a.giftDialog!!.defaultGifts.first { it.name == "爱心" }, 1)
        assertEquals("爱心", got(7).getAsJsonObject("body").get("name").asString)
        assertTrue(d.settle { d.dialog is SvgaDialog })
        d.dialog!!.dismiss()
        // Gives the peer 500 coins so that its gift send below is accepted and reaches the app.
        Backend.admin("user/set?id=${peer.id}&field=buyCoin&value=500")
        peer.post("gift/send", """{"userId":"${me.id}","gift":{"id":4},"count":1,"type":1}""")
        assertTrue(d.settle { d.dialog is SvgaDialog })
    }

    @Test
    fun hangsUpWithAConfirmationAndShowsTheSettlement() {
        val a = call(VoiceCallActivity::class.java)
        // The back key opens a confirmation dialog instead of leaving.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        d.settle(300)
        assertTrue(d.dump().contains("你是否要结束通话?"))
        d.click("结束")
        got(104)
        // Waits for the settlement: 1000 − 970 = 30 coins spent, which matches the 花费：30金币 line
        // checked next.
        assertTrue(d.settle { vm(a).callState == 3 && AppData.currentUser!!.buyCoin == 970 })
        assertTrue(d.dump(), d.dump().contains("花费：30金币"))
        assertTrue(d.dump(), d.dump().contains("通话时长："))
        d.click("举报")                                              // the settlement's report entry reports the peer
        assertEquals(peer.id, d.settleOn(tech.telbebex.livechat.app.other.InformActivity::class.java).intent.getStringExtra("userId"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun aCallEndsLocallyWhenTheSocketIsDown() {
        val a = call(VideoCallActivity::class.java)
        // With the socket stopped, hanging up can't reach the server, so the app offers to end the
        // call locally.
        WebSocketManager.stop()
        a.binding.hangupButton.performClick()
        d.settle(300)
        assertTrue(d.dump().contains("无法连接服务器，强制结束通话？"))
        d.click("结束")
        assertTrue(a.isFinishing)
        // Ending the call locally also releases the engine.
        assertTrue(a.rtcEngine == null)
    }

    @Test
    fun aSnapshotRequestUploadsAPictureForTheCheck() {
        // Points the upload manager at the backend's own upload endpoint, formed from the part of
        // the URL before "api/app/".
        com.qiniu.android.storage.UploadManager.uploadUrl = Backend.url.substringBefore("api/app/") + "upload"
        call(VideoCallActivity::class.java)
        // The server pushes protocol 107 to me, with the call id as its body.
        Backend.admin("push?userId=${me.id}&protocol=107&body=$callId")
        assertTrue(d.settle { Backend.admin("call?id=$callId").contains("/videoCheck/") })
    }
}
