/*
 * Drives the sign-in screen against a live backend: password sign-in, the dialog each server error
 * code opens, and sign-up by SMS code with its tile captcha, countdown and profile step. Each test
 * first reaches the sign-in screen with signInScreen, then types into fields found by their hint
 * text and clicks by label, letting the app settle between steps. Server state the screen cannot
 * reach (the captcha answer, the SMS code, the IP lock) is read or set through admin calls. The IP
 * lock is lifted in a finally block so that later tests are not refused.
 */
package tech.telbebex.livechat.app.accounts

import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.app.AppData

/** Sign-in with a password, with an SMS code (tile captcha, countdown, profile completion), and its error dialogs. */
@RunWith(AppTestRunner::class)
class SignInTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver.
     */
    private val d = AppDriver(Backend.url)

    @Test
    fun passwordSignInOpensTheMainWindow() {
        d.signInScreen()
        d.click("账号密码登录")
        d.type("请输入手机号或账号ID", "13800000002")
        d.type("请输入密码", "123456")
        d.click("登录")
        d.settleOn(MainActivity::class.java)
        // 13800000002 is one of the seeded accounts 13800000001..4, so password 123456 signs it
        // in; its mobile on the current user shows the session came from this form.
        assertEquals("13800000002", AppData.currentUser!!.mobile)
    }

    @Test
    fun eachSignInErrorCodeGetsItsDialog() {
        d.signInScreen()
        d.click("账号密码登录")
        // A phone from newPhone has never been registered, so the server answers with the
        // not-registered code.
        d.type("请输入手机号或账号ID", newPhone())
        d.type("请输入密码", "123456")
        d.click("登录")
        // The error dialog appears only after the network round trip, so the test waits up to 2 s
        // before reading the screen.
        d.settle(2000) { d.dialog != null }
        assertTrue(d.dump(), d.dump().contains("尚未注册"))
        d.click("去注册")                                   // -7: register mode (SMS code)
        assertTrue(d.dump().contains("请输入手机号") || d.dump().contains("获取验证码"))

        // The dialog's button had switched the screen to register mode, so the test goes back and
        // reopens the password form.
        d.click("返回"); d.click("账号密码登录")
        d.type("请输入手机号或账号ID", "13800000003")
        d.type("请输入密码", "wrong1")
        d.click("登录")
        d.settle(2000) { d.dialog != null }
        assertTrue(d.dump(), d.dump().contains("密码错误,请重试或者使用短信验证码登录"))   // -1..-4
        d.click("验证码登录")
        assertTrue(d.dump(), d.dump().contains("获取验证码"))

        admin("lock?ip=127.0.0.1")
        try {
            d.click("返回"); d.click("账号密码登录")
            d.type("请输入手机号或账号ID", "13800000003")
            d.type("请输入密码", "123456")
            d.click("登录")
            d.settle(2000) { d.dialog != null }
            assertTrue(d.dump(), d.dump().contains("ip已锁定,请联系客服。客服微信号：kefu_stub01"))   // -6: locked
            d.click("复制微信号")
            val clip = d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("kefu_stub01", clip.text.toString())
            // With the list emptied, the message ends right after the colon and the copy button
            // leaves the clipboard alone, so it still holds the id copied earlier.
            AppData.appConfig!!.keFuWeChats.clear()   // no customer-service id configured
            d.click("登录")
            d.settle(2000) { d.dialog != null }
            assertTrue(d.dump(), d.dump().contains("ip已锁定,请联系客服。客服微信号："))
            d.click("复制微信号")
            assertEquals("kefu_stub01", clip.text.toString())
        } finally {
            admin("lock?ip=127.0.0.1&on=false")
        }
    }

    @Test
    fun smsCodeSignsUpANewPhoneAfterTheCaptcha() {
        val act = d.signInScreen()
        val phone = newPhone()
        d.click("手机验证码登录")
        d.type("请输入手机号", phone)
        d.click("获取验证码")
        val device = act.viewModel().deviceInfo!!.id
        // The captcha can be read over admin only once the app's request has reached the server;
        // it is keyed by the device id the view model sent.
        assertTrue(d.settle(5000) { Backend.admin("captcha?deviceId=$device").contains("\"code\":0") })
        // The answer arrives as a comma list of tile numbers, for example "3,7,1,10" becomes [3,
        // 7, 1, 10]; the first three are tapped, which is too few.
        val tiles = adminData("captcha?deviceId=$device").split(",").map { it.toInt() }
        val verify = act.presenter().verifyLayout
        // The twelve tiles are fields colorView1..colorView12 of the binding, reached by
        // reflection from their number.
        fun tile(i: Int) = verify.javaClass.getField("colorView$i").get(verify) as android.view.View
        tiles.take(3).forEach { tile(it).performClick() }
        d.click("确定")
        assertToast("请完成验证")                                // fewer than 4 tiles: nothing sent
        // The fourth answer tile completes the set, then the first tile outside the answer is
        // tapped as a fifth.
        tile(tiles[3]).performClick(); tile((1..12).first { it !in tiles }).performClick()
        // After the fifth tap, exactly the four answer tiles must be recorded.
        assertEquals(tiles, act.viewModel().indexes.sorted())   // a fifth tile is refused
        d.click("确定")
        // The countdown timer exists only once the code has been sent.
        d.settle(3000) { act.countDownTimer != null }
        assertTrue(act.presenter().registerButton.text.matches(Regex("\\d+ 秒")))
        d.type("请输入验证码", adminData("sms?phone=$phone&type=1"))
        act.presenter().verifyLayout.root.let { assertEquals(android.view.View.GONE, it.visibility) }
        (act.presenter() as app.binding2.SignInBinding3).agreementCheckBox.performClick()
        d.click("登录")
        d.settle(3000) { d.dump().contains("完善资料") }
        (act.presenter() as app.binding2.SignInBinding3).captchaRefreshButton.performClick()   // a random nickname
        // The refresh button on the profile step fills the nickname from the view model's tags
        // list.
        assertTrue(act.viewModel().tags!!.contains(act.viewModel().signUpRequest.nickname))
        d.click("女生")
        assertTrue(act.viewModel().options!!.contains(act.viewModel().verifyCode))          // a girl's avatar
        d.click("注册")
        d.settleOn(MainActivity::class.java)
        assertEquals(phone, AppData.currentUser!!.mobile)
        // Choosing 女生 stores gender 1 on the new user.
        assertEquals(1, AppData.currentUser!!.gender)
    }
}
