/*
 * Checks the rules around a call: who may be called, invites that are too old, a connect that
 * arrives right behind a cancel, keep-alive failures before the 30 s grace ends, and the liver's
 * settlement text. refusal starts a video call and returns the toast, or the restriction dialog's
 * text, that closed it. The tests change cached user fields or server records, or push socket
 * messages through admin, to reach each case.
 */
package tech.telbebex.livechat.app.call

import app.call.keepAlive
import app.util.ActivityLauncher
import app.util.JsonUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import java.util.Date

@RunWith(AppTestRunner::class)
class CallRulesTest : CallFixture() {
    /** Places a video call to [to] and returns what the screen said as it closed. */
    private fun refusal(to: String): String {
        // Reset, so that a toast left by an earlier attempt is not read as this one's answer.
        ShadowToast.reset()
        ActivityLauncher.startCall(1, to)
        // The loading shown while the callee is looked up is not the answer: a toast or the restriction dialog is.
        assertTrue(d.settle { ShadowToast.getTextOfLatestToast() != null || d.dump().contains("我知道了") })
        // When no toast appeared, the screen dump with the restriction dialog is the answer.
        return ShadowToast.getTextOfLatestToast() ?: d.dump()
    }

    @Test
    fun callsAreRefusedToTheRestrictedOneselfTheBlockedAndThoseNotTakingThem() {
        me = Peer.signUp(2, coins = 1000)
        peer = Peer.liver().connect()
        val other = Peer.signUp(2)
        d.launchSignedIn(me.phone)
        // Set on the cached user only: a limit ending in an hour blocks calling.
        AppData.currentUser!!.limitExpiredAt = Date(System.currentTimeMillis() + 3600_000)
        assertTrue(refusal(peer.id).contains("您暂时无法使用此功能"))
        d.click("我知道了")
        AppData.currentUser!!.limitExpiredAt = null
        assertEquals("无法呼叫自己", refusal(me.id))
        // other is a plain user, not a liver, so the call is refused with its nickname.
        assertEquals("无法和${other.nickname}通话", refusal(other.id))
        // With receiveVideo off, the liver refuses video calls.
        Backend.admin("user/set?id=${peer.id}&field=receiveVideo&value=false")
        assertEquals("对方暂时不接听视频通话", refusal(peer.id))
        // The peer blocking me and me blocking the peer give two different refusals.
        peer.post("user/setBlack", """{"userId":"${me.id}","black":true}""")
        assertEquals("对方拒绝了通话邀请", refusal(peer.id))
        peer.post("user/setBlack", """{"userId":"${me.id}","black":false}""")
        me.post("user/setBlack", """{"userId":"${peer.id}","black":true}""")
        assertEquals("无法和黑名单用户通话", refusal(peer.id))
    }

    @Test
    fun anInviteOlderThanSixtySecondsIsDropped() {
        val a = incoming(VideoCallActivity::class.java)
        assertTrue(d.settle { d.dump().contains("邀请你进行视频通话") })
        // Protocol 103 from the caller cancels the invite.
        peer.send(103, callId, me.id)
        assertTrue(d.settle { a.isFinishing })
        assertEquals("对方取消了视频邀请", ShadowToast.getTextOfLatestToast())
        val call = JsonParser.parseString(Backend.admin("call?id=$callId")).asJsonObject.getAsJsonObject("data")
        // The stored call, its createdAt moved 61 s back, is replayed through handleCall; being
        // older than 60 s, it ends with the timeout toast and no call screen.
        call.add("createdAt", JsonUtils.gson.toJsonTree(Date(System.currentTimeMillis() - 61_000)))
        ActivityLauncher.handleCall(1, call.toString(), false)
        assertTrue(d.settle { ShadowToast.getTextOfLatestToast() == "呼叫已超时" })
        assertTrue(d.top !is VideoCallActivity)
    }

    @Test
    fun aConnectRightBehindACancelIsNotTaken() {
        val a = call(VideoCallActivity::class.java, answer = false)
        // The server pushes a cancel (103) and then a connect (101) for the same call.
        Backend.admin("push?userId=${me.id}&protocol=103&body=$callId")   // a cancel and a connect back to back
        Backend.admin("push?userId=${me.id}&protocol=101&body=$callId")
        // The sleep lets both messages arrive before settle runs the app, so the app handles them
        // back to back.
        Thread.sleep(500)   // both arrive before the app runs either
        assertTrue(d.settle { a.isFinishing })
        // The cancel comes first, so the connect must not move the call to state 2.
        assertTrue(vm(a).callState != 2)
    }

    @Test
    fun failedKeepAlivesEndTheCallOnlyAfterThirtySeconds() {
        val a = call(VideoCallActivity::class.java)
        val vm = vm(a)
        // callId -1 makes every keep-alive fail.
        vm.callId = -1   // the server knows no such call: every keep-alive fails
        // 29 s after the start a failed keep-alive leaves the call up; at 30 s the next failure
        // ends it.
        vm.startedAt = Date(System.currentTimeMillis() - 29_000)
        runBlocking { vm.keepAlive() }
        assertFalse(d.settle(500) { a.isFinishing })
        vm.startedAt = Date(System.currentTimeMillis() - 30_000)
        runBlocking { vm.keepAlive() }
        assertTrue(d.settle { a.isFinishing })
        assertEquals("网络不稳定，通话结束", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLiverSeesItsIncomeAndTheDuration() {
        val a = incoming(VoiceCallActivity::class.java)
        d.settle { d.dump().contains("接听") }
        d.click("接听")
        assertTrue(d.settle { vm(a).callState == 2 })
        // More than a second connected, so the server bills a non-zero duration.
        Thread.sleep(1200)
        // Protocol 104 from the peer hangs up.
        peer.send(104, callId, me.id)
        assertTrue(d.settle { vm(a).callState == 3 })
        val call = JsonParser.parseString(Backend.admin("call?id=$callId")).asJsonObject.getAsJsonObject("data")
        assertTrue(call.get("earnCoin").asDouble > 0)
        // Income is shown with two decimals, for example 0.6 becomes 收入：0.60元.
        assertEquals("收入：%.2f元".format(call.get("earnCoin").asDouble), vm(a).settlementText)
        assertEquals("通话时长：${seconds(call)}秒", vm(a).durationText)
        assertTrue(d.dump(), d.settle { d.dump().contains(vm(a).settlementText!!) })
    }

    private fun seconds(call: com.google.gson.JsonObject) =
        (JsonUtils.gson.fromJson(call.get("endAt"), Date::class.java).time - JsonUtils.gson.fromJson(call.get("connectedAt"), Date::class.java).time) / 1000
}
