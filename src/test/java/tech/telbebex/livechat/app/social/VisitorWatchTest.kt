/*
 * Tests the visitor list and the watch board of a liver's page. Six new users each fetch the
 * liver's home data and then appear as visitors, and the first of them also sends gifts, so the
 * board has a leader. The signed-in user then opens the page through the feed, which makes them
 * the newest visitor. A watch gift from the board then puts them at the top.
 */
package tech.telbebex.livechat.app.social

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.social.VisitorActivity
import tech.telbebex.livechat.app.social.WatchActivity

@RunWith(AppTestRunner::class)
class VisitorWatchTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun aLiversVisitorsAndWatchersAreListedAndAGiftFromTheWatchListMakesMeOne() {
        val liver = Peer.liver(2)
        // Nicknames 访客甲 to 访客己: the digit in "访客1" … "访客6" is replaced by the matching one of six
        // characters.
        val visitors = (1..6).map { Peer.signUp(2, nickname = "访客$it".replace(Regex("\\d"), "甲乙丙丁戊己"[it - 1].toString())) }
        visitors.forEach { it.call("user/getHomeData", """{"userId":"${liver.id}"}""") }
        visitors[0].set("buyCoin", 1000)
        // Two gifts of id 3, whose total the board shows as 104.
        visitors[0].call("gift/send", """{"userId":"${liver.id}","gift":{"id":3},"count":2,"type":1}""")
        val me = d.newUserSignedIn("阿守")
        // 600 coins cover the 520-coin watch gift.
        me.set("buyCoin", 600)
        d.openUserPageFromFeed(liver)

        d.click("全部访客")
        d.settleOn(VisitorActivity::class.java)
        d.see("访客己")
        // Takes the first row that is either me or a visitor; it must be me, the last to visit.
        assertEquals("阿守", d.texts(d.top.window.decorView).first { it == "阿守" || it.matches(Regex("访客.")) })   // newest visit first
        d.top.onBackPressed()
        d.settle(500)

        d.click("守护榜")
        d.settleOn(WatchActivity::class.java)
        d.see("访客甲")
        assertTrue(d.dump().contains("104"))   // 2 × 52
        d.click("送礼物守护TA")
        d.settle(1000)
        d.giveGift("钻戒")   // a watch gift of 520 coins: the top watcher now
        assertEquals("守护成功", toast)
        d.see("阿守")
        val rows = d.texts(d.top.window.decorView)
        // My row now comes before the former leader's.
        assertTrue(rows.indexOf("阿守") < rows.indexOf("访客甲"))
    }
}
