/*
 * Checks the VIP privacy switches. A VIP's city switch, once turned on, is still on after the
 * screen is reopened, while another switch stays off. Without VIP the switch is refused with a
 * toast and stays off.
 */
package tech.telbebex.livechat.app.money

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend

@RunWith(AppTestRunner::class)
class VipTest {
    @Test
    fun aVipsPrivacySwitchesAreKeptByTheServer() {
        val d = AppDriver(Backend.url)
        d.signedInUser("vip" to "1", "vipExpiredAt" to VIP_UNTIL)
        d.open(VipActivity::class.java, "我的", "VIP会员")
        assertFalse(d.switchOf("隐藏城市").isChecked)
        d.switchOf("隐藏城市").performClick()
        // The wait lets the change reach the server before the screen is closed and reopened to
        // reload it.
        d.settle(1000)
        d.top.finish()
        d.open(VipActivity::class.java, "VIP会员")
        assertTrue(d.settle { d.switchOf("隐藏城市").isChecked })
        assertFalse(d.switchOf("隐藏余额").isChecked)
    }

    @Test
    fun privacySwitchesStayOffWithoutVip() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        d.open(VipActivity::class.java, "我的", "VIP会员")
        d.switchOf("隐藏城市").performClick()
        d.settle(500)
        assertEquals("请先购买VIP", toast)
        assertFalse(d.switchOf("隐藏城市").isChecked)
    }
}
