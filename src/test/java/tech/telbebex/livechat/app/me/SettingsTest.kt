/*
 * These tests check the settings screen. A 3 MB file in the cache dir makes the cache size read
 * 3.xxMB, and clearing the cache shows a byte count. They also check the version dialog, the user
 * agreement link, and that the sound and vibrate switches keep their values in preferences when
 * the notify screen is reopened.
 */
package tech.telbebex.livechat.app.me

import app.util.SoundSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import tech.telbebex.livechat.app.common.WebViewActivity
import tech.telbebex.livechat.app.money.after
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.switchOf
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.other.NotifyActivity
import tech.telbebex.livechat.app.other.SettingsActivity
import java.io.File

@RunWith(AppTestRunner::class)
class SettingsTest {
    @Test
    fun settingsClearTheCacheShowTheVersionAndOpenTheAgreements() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        // Writing 3 * 1024 * 1024 bytes gives the cache a known size.
        File(d.app.cacheDir, "images.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        d.open(SettingsActivity::class.java, "我的", "设置")
        // Matches 3, two decimals and MB, for example 3.00MB.
        assertTrue(d.after("清除缓存")!!.matches(Regex("3\\.\\d\\dMB")))
        d.click("清除缓存")
        assertEquals("缓存清理完成", toast)
        // After clearing, the size is shown in Byte units.
        assertTrue(d.after("清除缓存")!!.endsWith("Byte"))
        d.click("检查版本")
        assertTrue(d.dump().contains("当前版本为：1.0.0"))
        d.click("确定")
        d.click("用户协议")
        val page = d.settleOn(WebViewActivity::class.java)
        // The agreement opens in a web view with the configured url and the title 用户协议.
        assertEquals(AppData.appConfig!!.agreementUrl, page.intent.getStringExtra("url"))
        assertEquals("用户协议", page.intent.getStringExtra("title"))
    }

    @Test
    fun soundAndVibrateSwitchesAreKeptInThePreferences() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        // Both settings start enabled, so a single click makes a single change.
        SoundSettings.setSoundEnabled(true)
        SoundSettings.setVibrateEnabled(true)
        d.open(NotifyActivity::class.java, "我的", "设置", "消息通知")
        assertEquals("已开启", (d.top as NotifyActivity).binding.settings!!.notifyState)
        d.switchOf("声音提醒").performClick()
        // The getter defaults to true, so only a stored false passes this check. Vibrate stays
        // true.
        assertEquals(false, MyApp.prefs.getBoolean("isSound", true))
        assertEquals(true, MyApp.prefs.getBoolean("isVibrate", false))
        d.top.finish()
        // On reopening, the switches read back the stored values.
        d.open(NotifyActivity::class.java, "消息通知")
        assertEquals(false, d.switchOf("声音提醒").isChecked)
        assertEquals(true, d.switchOf("振动提醒").isChecked)
    }
}
