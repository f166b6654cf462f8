package tech.telbebex.livechat.app.money

import android.app.Activity
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.other.SendSmsCodeRequest
import java.util.concurrent.atomic.AtomicInteger

private val phones = AtomicInteger((System.nanoTime() % 90000).toInt())

/** Signs up a fresh (non-liver) user through the app's own API; returns its phone and user id. */
fun AppDriver.newUser(gender: Int = 2): Pair<String, String> {
    val phone = "136" + (10000000 + phones.incrementAndGet()).toString().takeLast(8)
    ApiProvider.init()
    runBlocking { ApiProvider.otherApi.sendSmsCode(SendSmsCodeRequest(phone = phone)) }
    val code = Regex("\"data\":\"(\\d+)").find(Backend.admin("sms?phone=$phone"))!!.groupValues[1]
    val c = java.net.URL(Backend.url + "user/signUp").openConnection() as java.net.HttpURLConnection
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.write("""{"type":1,"phone":"$phone","smsCode":"$code","nickname":"小${"甲乙丙丁戊己庚辛壬癸"[phone.last() - '0']}${"子丑寅卯辰巳午未申酉"[phone[9] - '0']}","password":"123456","gender":$gender}""".toByteArray())
    val reply = c.inputStream.bufferedReader().readText()
    return phone to (Regex("\"userId\":\"(\\d+)").find(reply)?.groupValues?.get(1) ?: error(reply))
}

/** A fresh user with [fields] set by the operator (e.g. "buyCoin" to "100"), signed in to the main window. */
fun AppDriver.signedInUser(vararg fields: Pair<String, String>): String {
    val (phone, id) = newUser()
    fields.forEach { (f, v) -> Backend.admin("user/set?id=$id&field=$f&value=${java.net.URLEncoder.encode(v, "UTF-8")}") }
    launchSignedIn(phone)
    return id
}

val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

fun AppDriver.type(hint: String, text: String) {
    val root = dialog?.window?.decorView ?: top.window.decorView
    (find(root) { it is EditText && it.hint?.toString() == hint } as EditText? ?: error("no field \"$hint\" in ${dump()}")).setText(text)
}

fun <T : Activity> AppDriver.open(cls: Class<T>, vararg clicks: String): T {
    clicks.forEach { click(it) }
    return settleOn(cls).also { settle(500) }
}
