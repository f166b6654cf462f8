/*
 * Holds helpers shared by the account tests: reaching the sign-in screen, phone numbers unique
 * within the JVM, admin calls with their data pulled out, and users created or signed in through
 * the app's own Retrofit APIs rather than its screens. The API helpers call ApiProvider.init, then
 * run the suspend calls under runBlocking. newUserByApi signs out and clears the cookie jar at the
 * end, so the app starts with no session.
 */
package tech.telbebex.livechat.app.accounts

import org.junit.Assert.assertEquals
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.money.clickIn
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.user.SignInActivity
import java.util.concurrent.atomic.AtomicInteger

/** Small steps the account tests share: fresh phones, operator calls, users made through the app's API. */
fun AppDriver.signInScreen(): SignInActivity {
    launch()
    // Allows up to 20 s for the start screen to reach sign-in, then settles briefly so the
    // screen's first layout and requests finish.
    return settleOn(SignInActivity::class.java, 20000).also { settle(300) }
}

/**
 * Seeded from the clock so that separate runs start at different counters; the seed is below
 * 90000.
 */
private val phones = AtomicInteger((System.nanoTime() % 90000).toInt())
/** A phone number no other test uses in this JVM. */
fun newPhone() = "137" + (10000000 + phones.incrementAndGet()).toString().takeLast(8)

/**
 * The server's whole reply is used as the assertion message when code is not 0.
 */
fun admin(call: String): String = Backend.admin(call).also { assert(it.contains("\"code\":0")) { it } }

/** The server's answer field of an /admin/ call. */
fun adminData(call: String): String = Regex("\"data\":\"?([^\"}]*)").find(admin(call))!!.groupValues[1]

fun assertToast(text: String) = assertEquals(text, toast)

/** Signs [phone] in through the app's own UserApi (the session cookie stays in its jar), as a returning user. */
fun signInByApi(phone: String, password: String = "123456"): tech.telbebex.livechat.app.api.user.User {
    tech.telbebex.livechat.app.api.ApiProvider.init()
    val r = kotlinx.coroutines.runBlocking {
        tech.telbebex.livechat.app.api.ApiProvider.userApi.signIn(tech.telbebex.livechat.app.api.user.SignInRequest(username = phone, password = password))
    }
    // A refusal throws with the server's code and message.
    check(r.isSuccess) { "${r.code} ${r.message}" }
    return r.data!!
}

/** Creates a user through the app's own OtherApi/UserApi (SMS code read from the server's operator call); returns the phone. */
fun newUserByApi(password: String = "123456", gender: Int = 2): String = kotlinx.coroutines.runBlocking {
    val api = tech.telbebex.livechat.app.api.ApiProvider
    api.init()
    // The config is fetched only when none is cached yet.
    if (tech.telbebex.livechat.app.app.AppData.appConfig == null) tech.telbebex.livechat.app.app.AppData.appConfig = api.otherApi.getAppConfig().data
    val phone = newPhone()
    check(api.otherApi.sendSmsCode(tech.telbebex.livechat.app.api.other.SendSmsCodeRequest(type = 1, phone = phone)).isSuccess)
    val r = api.userApi.signUp(tech.telbebex.livechat.app.api.user.SignUpRequest(phone = phone).also {
        it.smsCode = adminData("sms?phone=$phone&type=1"); it.nickname = "新朋友"; it.password = password; it.gender = gender
    })
    check(r.isSuccess) { "${r.code} ${r.message}" }
    // Signing out and clearing the cookies leave the app with no session, so a test can sign this
    // phone in by itself.
    api.userApi.signOut()
    api.cookieJar.clear()
    phone
}

/** A showing dialog with [text], whichever screen owns it. */
fun AppDriver.dialogWith(text: String): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getShownDialogs()
    .lastOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> text in t } }

fun AppDriver.clickInDialog(text: String, button: String) = clickIn(dialogWith(text)!!.window!!.decorView, button)
