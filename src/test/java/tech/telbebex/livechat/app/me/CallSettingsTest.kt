/*
 * These tests check two call-setting screens reached from 我的. In one, a liver picks her video and
 * voice prices from pickers. In the other, a user turns off video and voice answering. Both poll
 * the server user record through serverUser until the new values arrive, then check what the
 * screen shows.
 */
package tech.telbebex.livechat.app.me

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.money.after
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.pick
import tech.telbebex.livechat.app.money.serverUser
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.switchOf

@RunWith(AppTestRunner::class)
class CallSettingsTest {
    @Test
    fun aLiverPicksHerPricesFromTheConfiguredOnes() {
        val d = AppDriver(Backend.url)
        // The prices start at 60 and 30, so picking 100 and 50 is a real change.
        val id = d.signedInUser("isLiver" to "true", "gender" to "1", "videoPrice" to "60", "voicePrice" to "30")
        d.open(PriceSettingsActivity::class.java, "我的", "价格设置")
        // Tapping the row opens a picker, and pick chooses the option labelled 100.
        d.click("视频价格（金币/分钟）")
        d.pick("100")
        d.click("语音价格（金币/分钟）")
        d.pick("50")
        // Saving is asynchronous, so the test polls until both prices read back as picked.
        assertTrue(d.settle { serverUser(id, "videoPrice") == "100" && serverUser(id, "voicePrice") == "50" })
        // The row now shows the new price with its unit.
        assertEquals("100金币/分钟", d.after("视频价格（金币/分钟）"))
    }

    @Test
    fun videoAndVoiceCallsAreTurnedOffInTheAnswerSettings() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.open(AnswerSettingsActivity::class.java, "我的", "接听设置")
        // Video answering starts on, so one click turns it off.
        assertTrue(d.switchOf("视频接听").isChecked)
        d.switchOf("视频接听").performClick()
        d.switchOf("语音接听").performClick()
        assertTrue(d.settle { serverUser(id, "receiveVideo") == "false" && serverUser(id, "receiveVoice") == "false" })
        // Chat answering is not touched and stays true.
        assertEquals("true", serverUser(id, "receiveChat"))
        assertFalse(d.switchOf("视频接听").isChecked)
    }
}
