/*
 * Checks that signing in and a WeChat share complete the daily tasks, using the points shown next
 * to their labels and the server's point field. Sign-in is checked first, then the screen is left
 * and reopened before the share. The share itself is only confirmed by the SDK's log line. A
 * success response is then fed straight to WXEntryActivity, and the test counts the completeTask
 * POSTs in the request log.
 */
package tech.telbebex.livechat.app.money

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.wxapi.WXEntryActivity

@RunWith(AppTestRunner::class)
class TaskTest {
    @Test
    fun dailyTasksAreDoneBySigningInAndSharingToWeChatMoments() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.open(TaskActivity::class.java, "我的", "每日任务")
        assertEquals("0", d.after("我的积分"))
        d.click("签到")
        // Signing in gives 10 points and one note.
        assertTrue(d.settle { d.after("我的积分") == "10" })
        assertEquals("1", d.after("我的纸条"))
        repeat(2) {                                                  // the screen is left and come back to before the share
            d.click("积分兑换")
            // Leaving and coming back twice makes sure a return to the screen does not trigger the
            // share task on its own.
            d.settleOn(PointStoreActivity::class.java).finish()
            d.settle(500)
        }
        // Clearing the log first means only this share's SDK call and later requests are counted.
        ShadowLog.clear()
        d.click("分享")
        // The share goes to the WeChat SDK, which can't reach WeChat here; WeChat's "shared" answer comes back to WXEntryActivity.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.contains("sendReq") })
        // errCode 0 is the SDK's success code.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendMessageToWX.Resp().apply { errCode = 0 })
        // 30 is the 10 from signing in plus 20 from the share.
        assertTrue(d.settle { d.after("我的积分") == "30" })
        d.settle(1000)
        // Exactly one completeTask POST after the extra settle shows the share reward is not sent
        // twice.
        assertEquals(1, ShadowLog.getLogsForTag("LogInterceptor").count { it.msg.startsWith("--> POST") && it.msg.contains("money/completeTask") })
        assertEquals("30", serverUser(id, "point"))
        // The share link is the server root with pages/share.html and the user id as inviteUid.
        assertEquals(AppData.shareUrl, Backend.url.substringBefore("api/") + "pages/share.html?inviteUid=$id")
    }
}
