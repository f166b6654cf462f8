/*
 * Opens the settings screen from the me tab of a signed-in main window and tests password change,
 * sign-out and account deletion. Each test starts from a fresh user made through the API and
 * checks the outcome on the server afterwards.
 */
package tech.telbebex.livechat.app.accounts

import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.other.SettingsActivity
import tech.telbebex.livechat.app.user.SignInActivity
import tech.telbebex.livechat.app.user.UpdatePasswordActivity
import app.profile.MeFragment

/** Settings, reached from the me tab: update password, sign out, delete the account. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    private val d = AppDriver(Backend.url)

    /**
     * Opens the me tab, clicks its helpRow to start settings, then waits for that screen.
     */
    private fun settings(phone: String): SettingsActivity {
        val main = d.launchSignedIn(phone) as MainActivity
        main.findViewById<View>(R.id.ll_tab_4).performClick()
        d.settle(300)
        val me = main.supportFragmentManager.findFragmentByTag("me_fragment") as MeFragment
        (me.binding as app.binding2.MineFragmentBinding).helpRow.performClick()
        // The extra settle lets the settings screen draw before tests click its texts.
        return d.settleOn(SettingsActivity::class.java).also { d.settle(300) }
    }

    private fun signIn(phone: String, password: String) = runBlocking { ApiProvider.userApi.signIn(SignInRequest(username = phone, password = password)) }

    @Test
    fun updatePassword() {
        val phone = newUserByApi()
        settings(phone)
        d.click("修改密码")
        val act = d.settleOn(UpdatePasswordActivity::class.java)
        // 123456 is the current password the other checks also expect for a user from
        // newUserByApi.
        d.type("请输入当前密码", "123456")
        d.type("请输入新密码(6~12字符)", "abc456")
        d.type("请再次输入新密码", "abc456")
        d.click("确认修改")
        d.settle(3000) { act.isFinishing }
        assertToast("修改成功")
        // The change is checked on the server with a fresh sign-in.
        assertTrue(signIn(phone, "abc456").isSuccess)
    }

    @Test
    fun signOutClosesTheSocketAndReturnsToSignIn() {
        val phone = newUserByApi()
        settings(phone)
        val id = tech.telbebex.livechat.app.app.AppData.currentUser!!.id
        // Waits for the socket to be open, so the drop below is caused by signing out.
        assertTrue(d.settle(3000) { Backend.admin("state").contains(id) })
        d.click("退出登录")
        d.settleOn(SignInActivity::class.java)
        assertTrue(d.settle(3000) { !Backend.admin("state").contains(id) })
        // The session cookie is gone, so a protected call fails.
        assertFalse(runBlocking { ApiProvider.userApi.get(tech.telbebex.livechat.app.api.user.GetRequest()) }.isSuccess)   // cookies cleared
    }

    @Test
    fun deleteTheAccount() {
        val phone = newUserByApi()
        settings(phone)
        d.click("注销账号")
        // The confirmation dialog is the whole visible text at this point.
        assertEquals("温馨提示 | 注销后账号无法继续使用，确认注销？ | 取消 | 确定", d.dump())
        d.click("确定")
        assertTrue(d.settle(3000) { d.dialogWith("注销账号成功") != null })
        d.clickInDialog("注销账号成功", "确定")
        d.settleOn(SignInActivity::class.java)
        // Code -7 means not registered, so the deleted account can no longer sign in.
        assertEquals(-7, signIn(phone, "123456").code)
    }
}
