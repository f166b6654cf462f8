/*
 * Plays out a user's session in a Robolectric test. The driver keeps, in order, every
 * ActivityController it builds from the launch intent onward, and settle drives them as a phone's
 * system would. Each round idles the main looper and starts any activity the app asked for. It
 * then tears down the finishing activities after handing their results to the callers recorded in
 * callers, and resumes whichever unfinished activity is now on top. click, type, dump and
 * screenshot work on the top activity or its showing dialog. Every instance adds itself to
 * started.
 */
package tech.telbebex.livechat.app

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.SignInRequest
import tech.telbebex.livechat.app.app.MyApp
import java.io.File

/**
 * Runs the app under Robolectric as a phone would: from its manifest's launcher activity, following
 * the activities it starts and finishes, idling the paused main looper while background work goes on.
 */
class AppDriver(baseUrl: String) {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every activity the driver built, oldest first, including finished ones; top and settle
     * search it from the end.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // Setting the system property app.log sends the app's Log output to stdout.
        if (System.getProperty("app.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        // The user allows what the app asks for.
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
        // The manifest must request at least one permission; otherwise requestedPermissions is
        // null and the !! throws.
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        // The app's own base-URL setting, read as MyApp reads it at start.
        MyApp.prefs.edit().putString(ApiProvider.BASE_URL, baseUrl).commit()
        // commit writes synchronously, so the setting is in place before loadBaseUrl runs.
        ApiProvider.loadBaseUrl()
        // EventBus outlives a test: a main-thread post still queued when the last test's looper was reset
        // leaves its poster waiting forever, so no main-thread event would reach this test.
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        // With handlerActive reset, the next main-thread post sends a fresh message instead of
        // assuming one is still queued.
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
        // A new process knows no user yet (statics outlive a test in Robolectric's sandbox).
        tech.telbebex.livechat.app.app.AppData.currentUser = null
        // Each test's Application plants its DebugTree again in Timber's static forest: keep only this one.
        timber.log.Timber.forest().dropLast(1).forEach { timber.log.Timber.uproot(it) }
        // Registered last, after every reset above.
        started += this
    }

    companion object {
        /** This test's drivers, whose apps AppTestRunner ends with the test. */
        val started = mutableListOf<AppDriver>()
    }

    /**
     * Signs [phone] in through the app's own UserApi (its cookie jar keeps the session), then launches
     * the app as a returning user: Welcome finds the user and opens the main window.
     */
    fun launchSignedIn(phone: String, password: String = "123456"): Activity {
        // Runs after the driver's init, which stored and loaded the base URL.
        ApiProvider.init()
        // runBlocking waits on the test thread for the suspending sign-in.
        val response = runBlocking { ApiProvider.userApi.signIn(SignInRequest(username = phone, password = password)) }
        check(response.isSuccess) { "sign-in of $phone: ${response.code} ${response.message}" }
        launch()
        // Waits up to 20000 ms, longer than the 8000 ms default.
        return settleOn(MainActivity::class.java, 20000)
    }

    fun launch(): Activity {
        // The manifest must declare a launcher activity, or the !! throws.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return controllers.last().get()   // it may already be finishing: a signed-in start is quick
    }

    /** Intents started that no activity of the app handles (a browser, an installer, settings). */
    val outside = mutableListOf<Intent>()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // An explicit component counts only if it names this package; any other intent is
        // resolved. An implicit intent that no activity of this app handles ends up in outside.
        val component = intent.component?.takeIf { it.packageName == app.packageName } ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null) {
            outside += intent
            return
        }
        // The cast is unchecked, because the resolved component is taken to be an activity class.
        val cls = Class.forName(component.className) as Class<Activity>
        // The topmost unfinished activity at the moment of the start becomes the caller.
        val caller = controllers.lastOrNull { !it.get().isFinishing }?.get()
        // As on a phone: the activity below pauses before the new one resumes and stops after.
        val below = controllers.filter { state(it) == Lifecycle.State.RESUMED }
        below.forEach { it.pause() }
        // setup takes the new activity through create, start, post-create, resume and visible.
        controllers += Robolectric.buildActivity(cls, intent).setup()
        // Recorded only when an activity was on screen; the first launch has no caller.
        if (caller != null) callers[controllers.last().get()] = caller to intent
        // Only the activities paused above are stopped, and only after the new one has resumed.
        below.forEach { if (state(it) == Lifecycle.State.STARTED) it.stop() }
    }

    /** Who started each activity, with what intent: a result set on finishing goes back to it (startActivityForResult). */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    private fun deliverResult(a: Activity) {
        // remove drops the entry, so each activity's result goes back at most once.
        val (caller, intent) = callers.remove(a) ?: return
        if (caller.isDestroyed) return
        try {
            shadowOf(caller).receiveResult(intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)
        } catch (e: NullPointerException) {
            // receiveResult throws this NullPointerException when the caller did not start this
            // intent for a result, and that case is ignored; any other NullPointerException is
            // rethrown.
            if (e.message?.startsWith("No intent matches") != true) throw e   // else it was not started for a result
        }
    }

    /**
     * Null for an activity that is not a LifecycleOwner, and then it never matches a state check.
     */
    private fun state(c: ActivityController<out Activity>) = (c.get() as? LifecycleOwner)?.lifecycle?.currentState

    /**
     * Throws NoSuchElementException when every activity is finishing.
     */
    val top: Activity get() = controllers.last { !it.get().isFinishing }.get()

    /** Idles until [done] holds (or [ms] pass), starting the activities the app starts and ending those it finishes. */
    fun settle(ms: Long = 8000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Runs every main-thread task that is due now, and such tasks may start or finish
            // activities.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                start(next)
                // continue goes back to idle the new activity before the finishing ones are looked
                // at.
                continue
            }
            // Each finishing activity hands back its result first, is then paused and stopped as
            // far as its state requires, and is finally destroyed.
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
                deliverResult(it.get())
                if (state(it) == Lifecycle.State.RESUMED) it.pause()
                if (state(it) == Lifecycle.State.STARTED) it.stop()
                it.destroy()
            }
            // The activity that comes back on top resumes.
            controllers.lastOrNull { !it.get().isFinishing }?.let {
                // A stopped (CREATED) activity restarts and, now STARTED, resumes in the same
                // pass.
                if (state(it) == Lifecycle.State.CREATED) it.restart()
                if (state(it) == Lifecycle.State.STARTED) it.resume()
            }
            // done is evaluated again on return, so a condition met right at the timeout still
            // gives true.
            if (done() || System.currentTimeMillis() > end) return done()
            // The real 20 ms pause gives background threads time to make progress between idles.
            Thread.sleep(20)
            // The main thread's clock moves as the wall clock does (animations, delayed posts).
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    /** Ends every activity, top first, as when the app's task is closed (their timers and listeners stop). */
    fun quit() {
        // reversed() tears down from the top, so each activity is destroyed before the one below
        // it.
        controllers.reversed().filter { !it.get().isDestroyed }.forEach {
            if (state(it) == Lifecycle.State.RESUMED) it.pause()
            if (state(it) == Lifecycle.State.STARTED) it.stop()
            it.destroy()
        }
        // A final idle runs the tasks that the teardown posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> settleOn(cls: Class<T>, ms: Long = 8000): T {
        // If cls never shows up unfinished in time, the check fails with the top activity's name
        // and its visible texts.
        check(settle(ms) { controllers.any { cls.isInstance(it.get()) && !it.get().isFinishing } }) {
            "never reached ${cls.simpleName}; on ${top.javaClass.simpleName}: ${dump()}"
        }
        @Suppress("UNCHECKED_CAST")
        return controllers.last { cls.isInstance(it.get()) }.get() as T
    }

    /** The latest showing dialog, unless it belongs to an activity under the top one. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.ownerActivity ?: top) == top }

    /** The visible screen as text: the showing dialog's texts, else the top activity's. */
    fun dump(): String {
        val root = dialog?.window?.decorView ?: top.window.decorView
        return texts(root).joinToString(" | ")
    }

    /**
     * Depth-first in child order: hidden views and their whole subtrees are skipped, and blank
     * texts are dropped.
     */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** Clicks the visible view showing [text], in the dialog if one shows, else on the top activity. */
    fun click(text: String) {
        val root = dialog?.window?.decorView ?: top.window.decorView
        // Matches the exact text of the first visible TextView in depth-first order.
        val v = find(root) { it is TextView && it.text.toString() == text } ?: error("no \"$text\" in ${dump()}")
        var clickable: View = v
        // Climbs to the nearest clickable ancestor, since a label inside a clickable row may not
        // be clickable itself. If no ancestor is clickable, the highest View reached is clicked.
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
        // A 300 ms settle lets the effects of the click, such as a started activity, take place.
        settle(300)
    }

    /** Types [text] into the visible field hinted [hint], in the dialog if one shows, else on the top activity. */
    fun type(hint: String, text: String) {
        val root = dialog?.window?.decorView ?: top.window.decorView
        (find(root) { it is EditText && it.hint?.toString() == hint } as EditText? ?: error("no field \"$hint\" in ${dump()}")).setText(text)
    }

    fun find(v: View, match: (View) -> Boolean): View? {
        // Returns the first match in depth-first order; an invisible view hides its whole subtree.
        if (v.visibility != View.VISIBLE) return null
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Draws the top activity, and a showing dialog over it, into a PNG file. */
    fun screenshot(file: File) {
        val decor = top.window.decorView
        // coerceAtLeast(1) because createBitmap rejects a zero width or height, which a view that
        // has not been laid out has.
        val w = decor.width.coerceAtLeast(1)
        val h = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.save()
            // The dialog is drawn centred over the activity: a 600×400 dialog on a 1080×1920
            // screen starts at (240, 760).
            canvas.translate((w - d.width) / 2f, (h - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // The quality value 100 does not affect PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
