package tech.telbebex.livechat.app.accounts

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.DeviceInfo
import tech.telbebex.livechat.app.api.other.SendSmsCodeRequest
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.api.user.SignUpRequest

/** The backend replacement's account rules, through the app's own UserApi and OtherApi from ApiProvider. */
@RunWith(AppTestRunner::class)
class ServerAccountsTest {
    /**
     * Builds a driver only for its side effect of configuring the base URL and API; the first user
     * made also proves the backend answers.
     */
    init { AppDriver(Backend.url); newUserByApi() }          // the app's base URL, ApiProvider and AppConfig are set

    private val users get() = ApiProvider.userApi
    private fun code(phone: String, type: Int = 1): String = runBlocking {
        // check throws at once if the backend refused to send the code, instead of reading a code
        // that does not exist.
        check(ApiProvider.otherApi.sendSmsCode(SendSmsCodeRequest(type = type, phone = phone)).isSuccess)
        adminData("sms?phone=$phone&type=$type")
    }
    private fun signIn(phone: String, password: String = "", sms: String = "", device: String? = null): Response<*> = runBlocking {
        // A non-empty SMS code chooses type 5; otherwise the password sign-in, type 1, is used.
        users.signIn(SignInRequest(type = if (sms.isEmpty()) 1 else 5, username = phone, password = password, smsCode = sms,
            deviceInfo = device?.let { DeviceInfo(id = it) }))
    }
    private fun signUp(phone: String, sms: String) = runBlocking {
        users.signUp(SignUpRequest(phone = phone).also { it.smsCode = sms; it.nickname = "小红"; it.password = "pw1234"; it.gender = 1 })
    }

    @Test
    fun signUpThenSignInWithPasswordOrCode() = runBlocking {
        val phone = newPhone()
        val up = signUp(phone, code(phone))
        assertTrue(up.message, up.isSuccess)
        assertEquals("小红", up.data!!.nickname)
        assertTrue(users.get(GetRequest()).isSuccess)                  // the session cookie is kept
        assertTrue(users.signOut().isSuccess)
        // After sign-out the session is gone, so the same call gets code -1.
        assertEquals(-1, users.get(GetRequest()).code)
        val byPassword = signIn(phone, "pw1234")
        assertTrue(byPassword.isSuccess)
        assertEquals(up.data!!.id, (byPassword.data as tech.telbebex.livechat.app.api.user.User).id)
        admin("config?smsIntervalMs=0")                                 // a second code at once
        // The finally puts the interval back even when the code sign-in fails, so other tests keep
        // the 60-second limit.
        try { assertTrue(signIn(phone, sms = code(phone)).isSuccess) } finally { admin("config?smsIntervalMs=60000") }
    }

    @Test
    fun errorCodesTheSignInDialogsExpect() {
        val phone = newPhone()
        assertEquals(-7, signIn(phone, "123456").code)                    // not registered
        assertEquals(5, signIn(phone, sms = code(phone)).code)            // a new phone's code: complete the profile
        val owner = newUserByApi("right1")
        // Each wrong try lowers the code by one until it holds at -4 from the fourth try on.
        assertEquals(listOf(-1, -2, -3, -4, -4), (1..5).map { signIn(owner, "wrong1").code })   // wrong password
        // After the wrong tries, the right password still signs in.
        assertTrue(signIn(owner, "right1").isSuccess)
        assertEquals(-3, signUp(owner, "000000").code)                    // phone already registered
        admin("lock?device=dev-9")
        assertEquals(-5, signIn(owner, "right1", device = "dev-9").code)   // locked device
        // Unlocking the device lets the next sign-in through to read the user id.
        admin("lock?device=dev-9&on=false")
        val id = (signIn(owner, "right1").data as tech.telbebex.livechat.app.api.user.User).id
        admin("lock?user=$id")
        assertEquals(-8, signIn(owner, "right1").code)                    // locked account
    }

    @Test
    fun wrongOrExpiredCodes() {
        val phone = newPhone()
        code(phone)
        assertEquals("验证码错误", signIn(phone, sms = "000000").message)
        // With a 1 ms lifetime and the 5 ms sleep below, the code has expired before it is used.
        admin("config?smsTtlMs=1")
        try {
            val late = newPhone()
            val c = code(late)
            Thread.sleep(5)
            assertEquals("验证码已过期，请重新获取", signIn(late, sms = c).message)
        } finally {
            // Puts back the longer lifetime for the other tests.
            admin("config?smsTtlMs=300000")
        }
    }
}
