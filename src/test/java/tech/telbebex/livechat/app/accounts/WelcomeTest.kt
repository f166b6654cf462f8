/*
 * Exercises the welcome screen's start-up path: the version check against a latest version set on
 * the server, the optional and forced upgrade dialogs, the apk download and install hand-off, and
 * the retry dialog when the server cannot be reached. Each upgrade test sets the version through
 * admin, signs in by API, then launches the app. The After hook sets the version back to 0, so
 * other tests see no upgrade.
 */
package tech.telbebex.livechat.app.accounts

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.other.WelcomeActivity
import tech.telbebex.livechat.app.user.SignInActivity
import java.io.File

/** The start's version check (the app is 1.0.0, code 10000), the apk download, and the network-failure dialog. */
@RunWith(AppTestRunner::class)
class WelcomeTest {
    @After
    fun noUpgrade() { admin("version?code=0") }

    @Test
    fun anOptionalUpgradeCanBePutOff() {
        // 10001 is above the app's 10000, so an upgrade is offered with this description.
        admin("version?code=10001&desc=修复问题")
        signInByApi("13800000001")
        val d = AppDriver(Backend.url)
        d.launch()
        assertTrue(d.settle(10000) { d.dialog != null })
        // The dialog's texts in order: the title, the description and its two buttons.
        assertEquals("版本升级 | 修复问题 | 先不升级 | 升级", d.dump())
        d.click("先不升级")
        d.settleOn(MainActivity::class.java)
    }

    @Test
    fun aForcedUpgradeDownloadsAndInstallsOrOffersRetry() {
        val apk = File.createTempFile("app", ".apk").apply { writeText("apk"); deleteOnExit() }
        // 20000 with an apk path the server cannot serve: the upgrade is forced, so there is no
        // put-off button, and its download fails.
        admin("version?code=20000&apk=/nonexistent/app.apk")
        signInByApi("13800000001")
        val d = AppDriver(Backend.url)
        val welcome = d.launch()
        assertTrue(d.settle(10000) { d.dialog != null })
        assertFalse(d.dump().contains("先不升级"))
        d.click("升级")
        assertTrue(d.settle(10000) { d.dump().contains("下载失败") })
        // Points the version at the temp file before the retry, so the second download succeeds.
        admin("version?apk=${apk.path}")
        d.click("确定")                                         // retry
        // The installer intent goes out of the process, so it is found in outside.
        assertTrue(d.settle(10000) { d.outside.isNotEmpty() })
        assertEquals(Intent.ACTION_VIEW, d.outside[0].action)
        assertEquals("application/vnd.android.package-archive", d.outside[0].type)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun aNetworkFailureShowsTheRetryDialog() {
        // Nothing serves this address, so the start's first request fails.
        val d = AppDriver("http://127.0.0.1:9/api/app/")
        assertTrue(d.launch() is WelcomeActivity)
        assertTrue(d.settle(15000) { d.dump().contains("网络异常，请重试") })
        // Points the stored base URL at the real backend and reloads it, so 重试 reaches the server.
        tech.telbebex.livechat.app.app.MyApp.prefs.edit().putString("sp_base_url", Backend.url).commit()
        tech.telbebex.livechat.app.api.ApiProvider.loadBaseUrl()
        d.click("重试")
        d.settleOn(SignInActivity::class.java, 15000)
    }
}
