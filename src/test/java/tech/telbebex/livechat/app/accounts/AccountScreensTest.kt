/*
 * Drives the sign-up and password-reset screens against the in-JVM backend. It types into fields
 * found by their hints and reads each SMS code from the backend's operator endpoint. It then
 * checks the result through AppData or a direct API sign-in.
 */
package tech.telbebex.livechat.app.accounts

import android.content.Intent
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.user.ForgetPwdActivity
import tech.telbebex.livechat.app.user.SignUpActivity

/**
 * Sign-up and forgotten password. The sign-in layout offers no entry to either screen, so each is
 * started with an intent from the running sign-in screen.
 */
@RunWith(AppTestRunner::class)
class AccountScreensTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val d = AppDriver(Backend.url)

    @Test
    fun signUpWithCodeGenderBirthdayAndCity() {
        val signIn = d.signInScreen()
        signIn.startActivity(Intent(signIn, SignUpActivity::class.java))
        val act = d.settleOn(SignUpActivity::class.java)
        val phone = newPhone()
        d.type("请输入手机号", phone)
        d.click("获取验证码")
        // The countdown starts once the code request is made; reading the code before then could
        // find none issued.
        assertTrue(d.settle(3000) { act.countDownTimer != null })
        // Type 1 matches the code type this sign-up flow asked for; the reset test below reads
        // type 2.
        d.type("请输入验证码", adminData("sms?phone=$phone&type=1"))
        d.type("请输入昵称(2~8字符)", "小明同学")
        d.type("请输入密码(6~12字符)", "abc123")
        (act.binding as app.binding2.SignUpBinding2).genderText.performClick()
        // Choosing 男生 is what makes the stored gender 2 at the end.
        d.find(act.menuSelSex.contentView) { it is TextView && it.text == "男生" }!!.performClick()
        act.binding.nicknameText.performClick()                  // birthday picker
        d.click("确定")
        act.binding.birthdayText.performClick()                  // city picker
        d.click("确定")
        // An empty error means the request passes the screen's own checks, so the refusal below is
        // the agreement alone.
        assertEquals("", act.viewModel.request.error())
        act.binding.getCodeButton.performClick()               // 注册 (the title bar says 注册 too)
        // Until the agreement toggle is set, the same button only shows this toast.
        assertToast("同意用户协议和隐私协议才能注册")
        act.binding.genderToggle.performClick()
        act.binding.getCodeButton.performClick()
        d.settleOn(MainActivity::class.java)
        assertEquals(phone, AppData.currentUser!!.mobile)
        assertEquals(2, AppData.currentUser!!.gender)
    }

    @Test
    fun forgottenPasswordIsResetWithACode() {
        val phone = newUserByApi()
        val signIn = d.signInScreen()
        signIn.startActivity(Intent(signIn, ForgetPwdActivity::class.java))
        val act = d.settleOn(ForgetPwdActivity::class.java)
        d.type("请输入手机号", phone)
        d.click("获取验证码")
        // As in sign-up, wait for the countdown so the type-2 code exists before reading it.
        assertTrue(d.settle(3000) { act.timer != null })
        d.type("请输入验证码", adminData("sms?phone=$phone&type=2"))
        d.type("请输入新密码(6~12字符)", "newpw1")
        d.type("请再次输入新密码", "newpw2")
        act.binding.sendCodeButton.performClick()                 // 重置密码 (the title bar says it too)
        // The screen reports a mismatch by toasting the request's own error message.
        assertEquals(act.viewModel.request.error(), toast)          // the two passwords differ
        d.type("请再次输入新密码", "newpw1")
        act.binding.sendCodeButton.performClick()
        // The screen finishes itself once the reset succeeds.
        d.settle(3000) { act.isFinishing }
        assertToast("重置密码成功")
        // Proves the reset on the server by signing in with the new password through the API.
        assertTrue(runBlocking { ApiProvider.userApi.signIn(SignInRequest(username = phone, password = "newpw1")) }.isSuccess)
    }
}
