package tech.telbebex.livechat.app.accounts

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.user.SignInActivity
import java.util.concurrent.atomic.AtomicInteger

/** Small steps the account tests share: typing into a field found by its hint, the latest toast, fresh phones. */
fun AppDriver.type(hint: String, text: String) {
    val root = dialog?.window?.decorView ?: top.window.decorView
    (find(root) { it is EditText && it.hint?.toString() == hint } as EditText? ?: error("no field \"$hint\" in ${dump()}")).setText(text)
}

fun AppDriver.signInScreen(): SignInActivity {
    launch()
    return settleOn(SignInActivity::class.java, 20000).also { settle(300) }
}

val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

private val phones = AtomicInteger((System.nanoTime() % 90000).toInt())
/** A phone number no other test uses in this JVM. */
fun newPhone() = "137" + (10000000 + phones.incrementAndGet()).toString().takeLast(8)

fun admin(call: String): String = Backend.admin(call).also { assert(it.contains("\"code\":0")) { it } }

/** The server's answer field of an /admin/ call. */
fun adminData(call: String): String = Regex("\"data\":\"?([^\"}]*)").find(admin(call))!!.groupValues[1]

fun assertToast(text: String) = assertEquals(text, toast)

/** Signs [phone] in through the app's own UserApi (the session cookie stays in its jar), as a returning user. */
fun signInByApi(phone: String, password: String = "123456") {
    tech.telbebex.livechat.app.api.ApiProvider.init()
    val r = kotlinx.coroutines.runBlocking {
        tech.telbebex.livechat.app.api.ApiProvider.userApi.signIn(tech.telbebex.livechat.app.api.user.SignInRequest(username = phone, password = password))
    }
    check(r.isSuccess) { "${r.code} ${r.message}" }
}

/** Creates a user through the app's own OtherApi/UserApi (SMS code read from the server's operator call); returns the phone. */
fun newUserByApi(password: String = "123456", gender: Int = 2): String = kotlinx.coroutines.runBlocking {
    val api = tech.telbebex.livechat.app.api.ApiProvider
    api.init()
    if (tech.telbebex.livechat.app.app.AppData.appConfig == null) tech.telbebex.livechat.app.app.AppData.appConfig = api.otherApi.getAppConfig().data
    val phone = newPhone()
    check(api.otherApi.sendSmsCode(tech.telbebex.livechat.app.api.other.SendSmsCodeRequest(type = 1, phone = phone)).isSuccess)
    val r = api.userApi.signUp(tech.telbebex.livechat.app.api.user.SignUpRequest(phone = phone).also {
        it.smsCode = adminData("sms?phone=$phone&type=1"); it.nickname = "新朋友"; it.password = password; it.gender = gender
    })
    check(r.isSuccess) { "${r.code} ${r.message}" }
    api.userApi.signOut()
    api.cookieJar.clear()
    phone
}
