/*
 * Tests a user's home page end to end, from the backend set-up through the screen and back to the
 * backend. Every visit goes through openUserPageFromFeed, which posts as the page's owner and
 * opens the page from that post's avatar, so the owner always has a post on the page. Actions on
 * the page (following, buying the WeChat id, giving a gift, blocking) are each confirmed by a
 * toast and then by the backend.
 */
package tech.telbebex.livechat.app.social

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.user.UserHomeActivity

@RunWith(AppTestRunner::class)
class UserHomeTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun aUsersPageShowsTheirDataAndPostsAndFollowsBuysTheWechatIdGivesAndBlocks() {
        val liver = Peer.liver(1)
        val name = liver.call("user/get").asJsonObject["nickname"].asString
        val me = Peer.signUp(2, nickname = "阿访")
        // 1000 coins: the 520 for the WeChat id leaves 480, and the rest pays for the rose given
        // later.
        me.set("buyCoin", 1000)
        d.launchSignedIn(me.phone)
        // Posts and comments before the page opens, so both show on it; openUserPageFromFeed then
        // adds one more post.
        liver.comment(liver.publish("主页上的动态"), "动态下的评论")
        d.openUserPageFromFeed(liver)
        val page = d.top as UserHomeActivity
        d.see("ID:${liver.id}")
        val shown = d.dump()
        // The page shows "XXXXXXX" here, before the purchase below shows the id itself.
        assertTrue(shown.contains(name) && shown.contains("主页上的动态") && shown.contains("动态下的评论") && shown.contains("XXXXXXX"))

        d.click("关注")
        assertEquals("关注成功", toast)
        assertTrue(liver.call("user/getBase", """{"userId":"${me.id}"}""").isJsonObject)
        // Following shows on both sides: the liver can read my base data, and my view of her
        // reports isFriend.
        assertTrue(me.call("user/getBase", """{"userId":"${liver.id}"}""").asJsonObject["isFriend"].asBoolean)

        d.click("查看")
        d.see("价格：520金币")
        d.click("购买")
        d.see("wx_demo1")
        // 1000 - 520 = 480 coins left.
        assertEquals(480, me.call("user/get").asJsonObject["buyCoin"].asInt)

        d.click("送礼物")   // on the post
        d.settle(1000)
        d.giveGift("玫瑰")
        assertEquals("赠送成功", toast)

        d.clickIcon("更多")
        // The more menu opens a sheet held in the activity's progressDialog field; its content
        // view is searched for the block entry.
        val sheet = page.progressDialog!!.contentView!!
        var block: View = d.find(sheet) { it is TextView && it.text == "拉黑" }!!
        // The label itself is not clickable, so the loop climbs to the clickable row that holds
        // it.
        while (!block.isClickable) block = block.parent as View
        block.performClick()
        d.settle(1000)
        assertEquals("拉黑成功", toast)
        assertTrue(me.call("user/getBase", """{"userId":"${liver.id}"}""").asJsonObject["isBlack"].asBoolean)
    }

    @Test
    fun onesOwnPageHasNoReportMenu() {
        val me = d.newUserSignedIn("阿己")
        d.openUserPageFromFeed(me)
        d.see("ID:${me.id}")
        // On one's own page no view carries the more description at all.
        assertNull(d.find(d.top.window.decorView) { it.contentDescription?.toString() == "更多" })
    }

    @Test
    fun fromAUsersPageOneChatsAndCalls() {
        val liver = Peer.liver(3)
        d.newUserSignedIn("阿聊").set("buyCoin", 1000)
        d.openUserPageFromFeed(liver)
        d.click("私信")
        assertEquals(liver.id, d.settleOn(tech.telbebex.livechat.app.social.chat.ChatActivity::class.java).intent.getStringExtra("userId"))
        // Closing the chat returns to the user's page, where the call button is.
        d.top.finish()
        d.settle(500)
        var call: View = d.find(d.top.window.decorView) { it is TextView && it.text == "视频通话" }!!
        while (!call.isClickable) call = call.parent as View
        call.performClick()
        // The call screen is not run; the test reads the next intent the app asked to start and
        // checks its class and receiverId.
        val started = org.robolectric.Shadows.shadowOf(d.app).peekNextStartedActivity()
        assertEquals(tech.telbebex.livechat.app.call.VideoCallActivity::class.java.name, started.component!!.className)
        assertEquals(liver.id, started.getStringExtra("receiverId"))
    }
}
