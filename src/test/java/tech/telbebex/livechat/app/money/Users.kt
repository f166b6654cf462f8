package tech.telbebex.livechat.app.money

import android.app.Activity
import android.widget.EditText
import app.util.JsonUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.other.SendSmsCodeRequest
import tech.telbebex.livechat.app.api.user.UserApi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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

fun <T : Activity> AppDriver.open(cls: Class<T>, vararg clicks: String): T {
    clicks.forEach { click(it) }
    return settleOn(cls).also { settle(500) }
}

/** The visible text that follows [label] on the screen (a value beside its label). */
fun AppDriver.after(label: String): String? = dump().split(" | ").let { l -> l.getOrNull(l.indexOf(label) + 1)?.takeIf { l.contains(label) } }

/** A field of the user as the server keeps it. */
fun serverUser(id: String, field: String): String? = Regex("\"$field\":\"?([^\",}]*)").find(Backend.admin("user?id=$id"))?.groupValues?.get(1)

/** A small photo on the device, for the album stand-in to hand back (Album.pickPaths). */
fun AppDriver.photo(name: String = "photo.jpg", color: Int = android.graphics.Color.RED): String {
    val f = java.io.File(app.filesDir, name)
    val b = android.graphics.Bitmap.createBitmap(64, 72, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    f.outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    return f.path
}

/** Turns the open picker's wheels to [values] (one per visible wheel: a shown item, or a number) and confirms with [confirm]. */
fun AppDriver.pick(vararg values: String, confirm: String = "确定") {
    val wheels = mutableListOf<android.widget.NumberPicker>()
    find(dialog!!.window!!.decorView) { if (it is android.widget.NumberPicker) wheels += it; false }
    values.forEachIndexed { i, v ->
        val w = wheels[i]
        val value = w.displayedValues?.indexOf(v)?.also { check(it >= 0) { "no $v in ${w.displayedValues.toList()}" } }?.plus(w.minValue) ?: v.toInt()
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(w, value, true)
    }
    click(confirm)
}

/** Clicks the first visible view of type [T] on the top screen (an image with no text, say). */
inline fun <reified T : android.view.View> AppDriver.clickFirst() {
    (find(top.window.decorView) { it is T && it.isClickable } ?: error("no clickable ${T::class.simpleName}")).performClick()
    settle(300)
}

/** The switch on the row that shows [label]. */
fun AppDriver.switchOf(label: String): android.widget.CompoundButton {
    var v: android.view.View? = find(top.window.decorView) { it is android.widget.TextView && it.text.toString() == label } ?: error("no \"$label\" in ${dump()}")
    while (v != null) {
        find(v) { it is android.widget.CompoundButton }?.let { return it as android.widget.CompoundButton }
        v = v.parent as? android.view.View
    }
    error("no switch by \"$label\"")
}

const val VIP_UNTIL = "\"2099-01-01T00:00:00+0000\""

/** Clicks the view described as [desc] (its content description) on the top screen. */
fun AppDriver.clickDescribed(desc: String) {
    (find(top.window.decorView) { it.contentDescription?.toString() == desc } ?: error("no view described \"$desc\"")).performClick()
    settle(300)
}

/** Picks [path] in the album stand-in through the view described as [desc], and waits for the crop and upload. */
fun AppDriver.pickPhoto(desc: String, path: String, uploaded: () -> Boolean) {
    com.qiniu.android.storage.UploadManager.uploadUrl = Backend.url.substringBefore("api/") + "upload"
    com.yanzhenjie.album.Album.pickPaths = listOf(path)
    clickDescribed(desc)
    check(settle(8000, uploaded)) { "$desc not uploaded" }
}

/** Types into the first text field of the showing dialog (an input with no hint). */
fun AppDriver.typeInDialog(text: String) {
    (find(dialog!!.window!!.decorView) { it is EditText } as EditText).setText(text)
}

/** The back key, as the phone delivers it to the top screen. */
fun AppDriver.pressBack() {
    top.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
    top.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
    settle(300)
}

/** Clicks the view showing [text] under [root] (a popup's content, say). */
fun AppDriver.clickIn(root: android.view.View, text: String) {
    var v = find(root) { it is android.widget.TextView && it.text.toString() == text } ?: error("no \"$text\" in ${texts(root)}")
    while (!v.isClickable && v.parent is android.view.View) v = v.parent as android.view.View
    v.performClick()
    settle(300)
}

/** Holds the user Api's answers while [during] runs, so a screen is seen with its requests still out. */
fun <T> withUserApiHeld(during: () -> T): T {
    val real = ApiProvider.userApi
    val gate = CountDownLatch(1)
    val client = ApiProvider.okHttpClient.newBuilder().addInterceptor { gate.await(10, TimeUnit.SECONDS); it.proceed(it.request()) }.build()
    ApiProvider.userApi = Retrofit.Builder().baseUrl(ApiProvider.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson)).build().create(UserApi::class.java)
    try { return during() } finally { ApiProvider.userApi = real; gate.countDown() }
}
