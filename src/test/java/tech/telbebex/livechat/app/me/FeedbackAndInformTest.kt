/*
 * These tests cover the feedback and report screens. Feedback over 200 characters is refused and
 * the screen stays open, while a shorter text is sent with a 提交成功 toast and closes the screen. A
 * report of user 111002 is refused until a reason type is chosen. With 同时拉黑 switched on, the
 * report also puts that user on the server's blacklist.
 */
package tech.telbebex.livechat.app.me

import app.util.ActivityLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.switchOf
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.other.FeedbackActivity
import tech.telbebex.livechat.app.other.InformActivity

@RunWith(AppTestRunner::class)
class FeedbackAndInformTest {
    @Test
    fun feedbackOfAtMost200CharactersIsSent() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        val screen = d.open(FeedbackActivity::class.java, "我的", "意见反馈")
        // 201 characters is one over the limit, and the counter shows 201/200.
        d.type("请输入您的意见或建议", "好".repeat(201))
        assertTrue(d.dump().contains("201/200"))
        d.click("提交")
        d.settle(500)
        // Submitting a text that is too long leaves the screen open.
        assertFalse(screen.isFinishing)
        d.type("请输入您的意见或建议", "希望增加夜间模式")
        assertTrue(d.dump().contains("192/200"))
        d.click("提交")
        assertTrue(d.settle { toast == "提交成功" && screen.isFinishing })
    }

    @Test
    fun aReportNeedsAReasonAndCanBlockTheUser() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        // Starts the report screen directly for user 111002.
        ActivityLauncher.startInform("111002")   // the report entries sit on the user's home page and chat menus
        val screen = d.settleOn(InformActivity::class.java)
        d.type("请描述举报的具体情况", "资料照片不是本人")
        d.click("提交")
        // Without a chosen report type, the submit is refused with a toast.
        assertEquals("请选择举报类型", toast)
        d.click("本人与照片不符")
        d.switchOf("同时拉黑").performClick()
        d.click("提交")
        assertTrue(d.settle { toast == "举报成功" && screen.isFinishing })
        // The reported user is the only entry on the blacklist afterwards.
        assertEquals(listOf("111002"), runBlocking { ApiProvider.socialApi.queryBlacklist(PageRequest()) }.data!!.map { it.id })
    }
}
