/*
 * These tests cover teen mode. It is turned on with a PIN typed twice, the app then shows a
 * teen-mode dialog, and it turns off only with the same PIN. typePin waits for the PIN screen,
 * sets the inner EditText of its NumberEditText and settles. openTeenModeScreen starts the
 * teen-mode screen directly. The @After hook asks the server to close teen mode with the PIN these
 * tests use, then clears the local flag.
 */
package tech.telbebex.livechat.app.me

import android.widget.EditText
import app.util.ActivityLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.TheenModePassQuery
import tech.telbebex.livechat.app.accounts.clickInDialog
import tech.telbebex.livechat.app.accounts.dialogWith
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.serverUser
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.toast

@RunWith(AppTestRunner::class)
class TeenModeTest {
    @After
    fun leaveTeenModeOff() {   // even after a failure, later tests find the app out of teen mode
        // Uses the same PIN the tests set. The server call runs only while the local user is still
        // marked as in teen mode.
        if (AppData.currentUser?.teenMode == true) runBlocking { ApiProvider.userApi.queryCloseTeenMode(TheenModePassQuery("2580")) }
        // The flag is cleared locally whether or not the server call ran.
        AppData.currentUser?.teenMode = false
    }

    private fun AppDriver.typePin(pin: String) {
        // The NumberEditText holds an EditText with the id edit, and setting its text enters the
        // whole PIN at once.
        settleOn(TheenModePassActivity::class.java).findViewById<NumberEditText>(R.id.password_editText).findViewById<EditText>(R.id.edit).setText(pin)
        settle(500)
    }

    private fun AppDriver.openTeenModeScreen() {
        ActivityLauncher.startTheenMode()   // no screen of this build leads here while teen mode is off
        settleOn(TheenModeActivity::class.java)
        settle(300)
    }

    @Test
    fun teenModeLocksTheAppUntilItsPinTurnsItOff() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.openTeenModeScreen()
        assertTrue(d.dump().contains("青少年模式未开启"))
        d.click("开启青少年模式")
        // The first entry sets the PIN and the second confirms it.
        d.typePin("2580")
        d.typePin("2580")
        // On success the app returns to MainActivity and shows a dialog saying teen mode is on.
        assertTrue(d.settle { d.top is MainActivity && d.dialogWith("青少年模式已开启") != null })
        assertEquals("true", serverUser(id, "teenMode"))
        // The dialog's button leads back to the teen-mode screen, where teen mode can be turned
        // off.
        d.clickInDialog("青少年模式已开启", "关闭青少年模式")
        d.settleOn(TheenModeActivity::class.java)
        d.click("关闭青少年模式")
        // A wrong PIN shows the toast 密码错误, and teen mode stays on.
        d.typePin("1111")
        assertTrue(d.settle { toast == "密码错误" })
        d.typePin("2580")
        // With the right PIN the app is back in MainActivity, and no teen-mode dialog belongs to
        // it.
        assertTrue(d.settle { d.top is MainActivity && d.dialogWith("青少年模式")?.ownerActivity != d.top })
        assertEquals("false", serverUser(id, "teenMode"))
    }

    @Test
    fun thePinMustBeTypedTheSameTwice() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.openTeenModeScreen()
        d.click("开启青少年模式")
        d.typePin("2580")
        // A different second PIN shows the mismatch message.
        d.typePin("2581")
        assertTrue(d.dump().contains("两次密码不一致，请重新输入"))
        d.click("重新输入")
        assertTrue(d.settle { d.top is TheenModeActivity })
        // toBoolean gives false for anything but "true", including null.
        assertFalse(serverUser(id, "teenMode").toBoolean())
    }
}
