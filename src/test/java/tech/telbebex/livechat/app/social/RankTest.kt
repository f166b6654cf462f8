/*
 * Checks the ranking board on screen and the display rules of the Rank model. The first test sets
 * up two givers on the backend: one sends a single gift, the other sends ten gifts worth 13140
 * coins. It then reads this week's watch board as the larger giver. The second test builds Rank
 * values directly and checks valueStr and nickname without any screen.
 */
package tech.telbebex.livechat.app.social

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.social.Rank
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.social.RankActivity

@RunWith(AppTestRunner::class)
class RankTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun theWatchBoardOfThisWeekShowsTheTopThreeApartAndMyPlace() {
        val liver = Peer.liver(3)
        // A small giver, so the board has a second entry, shown with a masked name.
        val small = Peer.signUp(2, nickname = "阿小")
        small.set("buyCoin", 100)
        small.call("gift/send", """{"userId":"${liver.id}","gift":{"id":1},"count":1,"type":1}""")
        val me = Peer.signUp(2, nickname = "阿榜")
        // 20000 coins cover the ten gifts sent below.
        me.set("buyCoin", 20000)
        me.call("gift/send", """{"userId":"${liver.id}","gift":{"id":6},"count":10,"type":1}""")   // 13140 coins
        d.launchSignedIn(me.phone)
        d.click("我的")
        d.click("排行榜")
        d.settleOn(RankActivity::class.java)
        d.click("守护榜")
        d.click("本周榜")
        d.see("您所在排名为1")
        val shown = d.texts(d.top.window.decorView)
        // In the texts, a rank number is followed by its name and then its value. The first text
        // equal to "1" marks first place, and "阿榜" shows as its last character behind three stars.
        assertEquals("***榜", shown[shown.indexOf("1") + 1])   // first place, in the middle of the three
        // 13140 / 10000 = 1.314, shown with one decimal as 1.3w.
        assertEquals("1.3w", shown[shown.indexOf("1") + 2])
        assertTrue(shown.contains("***小"))
    }

    @Test
    fun watchValuesFromTenThousandShowInTenThousandsAndNamesKeepOnlyTheirLastCharacter() {
        // Builds a Rank from a type, a value and the masking flags; the nickname defaults to three
        // characters.
        fun rank(type: Int, value: Double, nickname: String = "小雪柚", hidden: Boolean = false, showMoney: Boolean = true) =
            Rank(User(nickname = nickname), hidden, value, showMoney).apply { this.type = type }
        // 12345 reaches ten thousand, so it shows as 1.2345 ten-thousands cut to 1.2w; 9999 stays
        // as plain digits.
        assertEquals("1.2w", rank(Rank.TYPE_WATCH, 12345.0).valueStr())
        assertEquals("9999", rank(Rank.TYPE_WATCH, 9999.0).valueStr())
        // Profit values are never scaled, whatever their size.
        assertEquals("12345", rank(Rank.TYPE_PROFIT, 12345.0).valueStr())
        // With showMoney off the value is a dash, even above ten thousand.
        assertEquals("-", rank(Rank.TYPE_WATCH, 12345.0, showMoney = false).valueStr())
        // Three stars then the last character; a hidden entry or an empty nickname gives four
        // stars.
        assertEquals("***柚", rank(Rank.TYPE_WATCH, 1.0).nickname)
        assertEquals("****", rank(Rank.TYPE_WATCH, 1.0, hidden = true).nickname)
        assertEquals("****", rank(Rank.TYPE_WATCH, 1.0, nickname = "").nickname)
    }
}
