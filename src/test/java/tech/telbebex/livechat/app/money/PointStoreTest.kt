/*
 * Checks the point store. With 250 points, 10 coins cost 100 points and leave 150, a dearer item
 * is refused with the server balance untouched, and the earn-points button leads to the task
 * screen.
 */
package tech.telbebex.livechat.app.money

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend

@RunWith(AppTestRunner::class)
class PointStoreTest {
    @Test
    fun pointsAreExchangedForCoinsAndAShortfallIsRefused() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser("point" to "250")
        d.open(TaskActivity::class.java, "我的", "每日任务")
        d.open(PointStoreActivity::class.java, "积分兑换")
        assertEquals("250", d.after("我的积分"))
        d.click("10金币")
        d.click("立即兑换")
        assertTrue(d.settle { toast == "兑换成功" })
        assertEquals("150", d.after("我的积分"))
        assertEquals("10", serverUser(id, "buyCoin"))
        // This item is refused at 150 points, so it costs more than that, and the server balance
        // must stay 150.
        d.click("纸条×5")
        d.click("立即兑换")
        assertTrue(d.settle { toast == "积分不足" })
        assertEquals("150", serverUser(id, "point"))
        d.click("获取积分")
        d.settleOn(TaskActivity::class.java)
    }
}
