/*
 * Checks that what the server pushes reaches a signed-in user. This covers socket messages that
 * lock the account, show popups, float a red packet or a gift banner, and push-service messages
 * that raise notifications. It also covers the keep-alive services, the one-pixel screen and
 * recovery from an uncaught exception. The floating overlays are held in objects that persist
 * across tests, so signedOut resets them before and after each test. Helpers send pushes through
 * the backend's admin endpoint, tap views with raw touch events and run services that Robolectric
 * only records as started.
 */
package tech.telbebex.livechat.app.chat

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import app.social.BroadcastManager
import app.social.RedPacketOverlay
import app.socket.WebSocketManager
import com.baidu.android.pushservice.PushMessageReceiver
import com.google.gson.JsonParser
import com.imuxuan.floatingview.FloatingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.keepalive.OnePixelActivity
import tech.telbebex.livechat.app.user.SignInActivity
import app.call.CallBaseActivity
import app.order.timer.WebViewDialog

/** What the server pushes (socket and push services) reaches the user; keep-alive; crash handling. */
@RunWith(AppTestRunner::class)
class BackgroundTest {
    private val d by lazy { AppDriver(Backend.url) }
    /**
     * Shadow of the system NotificationManager, letting tests read every notification the app
     * posted.
     */
    private val notifications get() = shadowOf(d.app.getSystemService(NotificationManager::class.java))

    @Before
    @After
    fun signedOut() {
        // Overlays outlive a test (a banner of another test's big gift, this class's red packet): a new process has none.
        RedPacketOverlay.redPacket = null
        BroadcastManager.queue.clear()
        BroadcastManager.initWindow()
        // Runs the main-thread work the resets queued, so the next test starts from empty
        // overlays.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun push(me: Peer, protocol: Int, body: String) =
        Backend.admin("push?userId=${me.id}&protocol=$protocol&body=" + java.net.URLEncoder.encode(body, "UTF-8"))

    /** Waits for a dialog showing [text]. */
    private fun shows(text: String) = d.settle(2000) { d.dialog != null && d.dump().contains(text) }

    private fun tap(v: android.view.View) {
        // A down and an up at the same point, 10 ms apart, make a plain tap rather than a drag or
        // a long press.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        d.settle(500)
    }

    /** Runs the services the app started (Robolectric only records them), as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun runStartedServices(): List<Service> = generateSequence { shadowOf(d.app).nextStartedService }.map {
        // Each recorded start is built from its component's class name with its intent, created
        // and given onStartCommand with flags 0 and start id 1. The sequence ends when no started
        // service is left.
        Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1).get()
    }.toList()

    @Test
    fun maintenanceSignsTheUserOutWithItsText() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        // Locking the account on the backend must bring up a dialog with the lock text. Confirming
        // it must sign the user out and tear down the socket, leaving no connection and no
        // instance.
        Backend.admin("lock?user=${me.id}")
        assertTrue(shows("系统通知 | 账号已被锁定"))
        d.click("我知道了")
        d.settleOn(SignInActivity::class.java)
        assertTrue(!WebSocketManager.isConnected && WebSocketManager.instance == null)
    }

    @Test
    fun popupsAndANoticeShowAsDialogs() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        for ((protocol, text) in listOf(503 to "一次性通知", 507 to "每日通知")) {
            push(me, protocol, text)
            assertTrue(shows("系统通知 | $text"))
            d.click("我知道了")
        }
        // The restriction is set on the backend before the notice is pushed, so the user the app
        // reloads on the notice has functions disabled.
        Backend.admin("user/set?id=${me.id}&field=limitExpiredAt&value=\"2099-01-01T00:00:00+0000\"")
        push(me, 505, "您的账号已被限制使用")
        assertTrue(shows("温馨提示 | 您的账号已被限制使用"))
        d.settle(1000) { AppData.currentUser!!.funDisabled }
        assertTrue(AppData.currentUser!!.funDisabled)
    }

    @Test
    fun aRedPacketFloatsOverTheScreenAndATapOpensItsPage() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        // Ends a minute from now, in the same pattern as the pushed dates. startTime lies in the
        // past, so the packet is already running.
        val end = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(java.util.Date(System.currentTimeMillis() + 60_000))
        Backend.admin("push?userId=${me.id}&protocol=510&body=" + java.net.URLEncoder.encode(
            """{"startTime":"2020-01-01T00:00:00+0000","endTime":"$end","url":"http://127.0.0.1:${Backend.port}/pages/home.html?s="}""", "UTF-8"))
        d.settle(1500) { FloatingView.get().view?.isAttachedToWindow == true }
        val packet = FloatingView.get().view!!
        // The packet must be attached to the current activity's content view.
        assertTrue(packet.parent == d.top.findViewById(android.R.id.content))
        tap(packet)
        assertTrue(d.dialog is WebViewDialog)
        val url = shadowOf(d.find(d.dialog!!.window!!.decorView) { it is WebView } as WebView).lastLoadedUrl
        // The page URL must end in a number from 50 to 60. For a packet ending 60 s after the
        // push, that fits the seconds left once the settle delays have passed.
        assertTrue(url, Regex(".*/pages/home.html\\?s=(5\\d|60)").matches(url))
    }

    @Test
    fun aBigGiftIsBroadcastAsABannerForItsTime() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        // waveTime is 2, so after the main looper idles for 3 s the banner must be gone.
        push(me, 521, """{"nickname":"阿强","receiverName":"甜茶宝","giftName":"跑车","count":1,"waveTime":2}""")
        d.settle(1500) { FloatingView.get().view?.isAttachedToWindow == true }
        val texts = d.texts(FloatingView.get().view!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("阿强", "甜茶宝", "跑车")))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        d.settle(500)
        assertEquals(null, FloatingView.get().view)
    }

    @Test
    fun aPushedCallInvitationNotifiesFullScreenAndOpensTheCallOtherPushesShowTheirContent() {
        val me = Peer.signUp(2, coins = 1000).connect()
        val a = Peer.liver(1)
        val call = a.call("call/invite", """{"receiverId":"${me.id}","callType":1}""")
        d.launchSignedIn(me.phone)
        // Imitates the push service delivering a message whose body is the invitation that
        // call/invite returned.
        d.app.sendBroadcast(Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(d.app.packageName)
            .putExtra("message_string", """{"protocol":1,"body":$call}"""))
        d.settle(500)
        // Exactly one notification, the invitation. Its full-screen intent must open the call
        // screen carrying the same call id.
        val invite = notifications.allNotifications.single()
        assertEquals("视频邀请", invite.extras.getString(Notification.EXTRA_TITLE))
        invite.fullScreenIntent.send()
        assertEquals(call.asJsonObject["id"].asLong, d.settleOn(CallBaseActivity::class.java, 15000).intent.getStringExtra("callJson")
            .let { JsonParser.parseString(it).asJsonObject["id"].asLong })

        d.top.finish()
        // A push in the invitation's second would reuse its notification id and PendingIntent (Robolectric keeps its call extras).
        d.settle(1500) { System.currentTimeMillis() / 1000 != AppData.notifyId.toLong() }
        // The push-service message service is loaded by name and run directly. Its data payload
        // has protocol 2, and the body's message must become the notification text.
        val hms = Class.forName("tech.telbebex.livechat.app.receiver.BaiduHmsMessageService")
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(hms as Class<Service>, Intent().putExtra("message_id", "m1")
            .putExtra("data", """{"protocol":2,"body":{"title":"活动通知","message":"今晚八点开播"}}""")).create().startCommand(0, 2)
        val note = notifications.allNotifications.last()
        assertEquals("今晚八点开播", note.extras.getString(Notification.EXTRA_TEXT))
        // Opening the notification must land in MainActivity with a 通知消息 dialog showing the
        // content. Confirming the dialog clears AppData.notificationContent.
        note.contentIntent.send()
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && d.texts(it.window!!.decorView).contains("通知消息") } }
        assertTrue(d.settle(15000) { d.top is MainActivity && shown() != null })
        assertTrue(d.texts(shown()!!.window!!.decorView).toString().contains("今晚八点开播"))
        d.find(shown()!!.window!!.decorView) { it is android.widget.TextView && it.text == "确定" }!!.performClick()
        assertEquals("", AppData.notificationContent)
    }

    @Test
    fun keepAliveServicesNotifyAndTheOnePixelScreenFollowsTheScreen() {
        val me = Peer.signUp(2, coins = 1000)
        d.launchSignedIn(me.phone)
        // Called twice because services started by the first batch are recorded only while that
        // batch runs. The second call picks them up, giving three distinct classes.
        val services = runStartedServices() + runStartedServices()
        assertEquals(setOf("WhiteService", "GrayService", "GrayInnerService"), services.map { it.javaClass.simpleName }.toSet())
        // The ongoing notification posted under id 17 must carry the app's title.
        val white = notifications.getNotification(17)
        assertEquals("绿色交友平台", white.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(white.flags and Notification.FLAG_ONGOING_EVENT != 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // Within 200 ms of idling, the last service run must have stopped itself.
        assertTrue(shadowOf(services.last()).isStoppedBySelf)

        // Turning the screen off must open the one-pixel activity. Turning it on must finish that
        // activity and send the user home, which shows as the last intent in d.outside having only
        // the HOME category.
        d.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        val pixel = d.settleOn(OnePixelActivity::class.java)
        d.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        d.settle(500)
        assertTrue(pixel.isFinishing)
        assertEquals("android.intent.category.HOME", d.outside.last().categories.single())
    }

    @Test
    fun anUncaughtExceptionIsReportedAndASignedInUserIsBackInTheMainWindow() {
        val me = Peer.signUp(2, coins = 1000)
        val main = d.launchSignedIn(me.phone)
        // Throws on a plain thread and joins it, so the default uncaught-exception handler has run
        // before the test waits.
        Thread { throw IllegalStateException("后台线程出错") }.apply { start(); join() }
        // A new MainActivity instance must replace the signed-in one, and the old one must be
        // finishing.
        d.settle(3000) { d.top is MainActivity && d.top !== main }
        assertTrue(main.isFinishing && d.top is MainActivity)
        // The backend log must hold the report as an app error tagged with the user id and the
        // text 系统错误.
        val log = Backend.admin("log?text=" + java.net.URLEncoder.encode("后台线程出错", "UTF-8"))
        assertTrue(log, log.contains("[app ERROR]") && log.contains("userId/${me.id}") && log.contains("系统错误"))
    }
}
