/*
 * Tests the rules that start-up and sign-in depend on. It covers preload progress, how server
 * replies and pages are read, how permission requests end, version upgrade decisions and the code
 * countdown. Most run against the in-JVM backend; the version and countdown checks call the code
 * directly.
 */
package tech.telbebex.livechat.app.accounts

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import app.base2.BaseViewModelFactory
import app.util.PermissionBuilder
import app.welcome.WelcomeViewModel
import com.github.florent37.runtimepermission.PermissionFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.AppVersion
import tech.telbebex.livechat.app.api.user.UserQuery
import tech.telbebex.livechat.app.user.SignInActivity
import app.user.auth.SignInCodeTimer
import timber.log.Timber

/** The rules the start and sign-in rest on. */
@RunWith(AppTestRunner::class)
class RulesTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun preloadProgressCountsFinishedTasksAndAFailureStopsIt() {
        val steps = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            // Collects each progress value after the ten-character prefix "progress: "; the lock
            // guards the list against logging from other threads.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (message.startsWith("progress: ")) synchronized(steps) { steps += message.substring(10) } }
        }
        Timber.plant(tree)
        try {
            // The view model's calls go through the API that this sets up.
            ApiProvider.init()
            val vm = BaseViewModelFactory.create(WelcomeViewModel::class.java)
            vm.preLoad()
            assertTrue(d.settle(5000) { vm.progress.value == 100 })
            // Four tasks each add 25, so the steps are 25, 50, 75 and 100.
            assertEquals(listOf("25", "50", "75", "100"), steps)
            // Nothing listens on port 9, so every request made after this init fails.
            ApiProvider.baseUrl = "http://127.0.0.1:9/api/app/"; ApiProvider.init()     // ads and beauty setting can't load
            steps.clear()
            vm.preLoad()
            // Waits for the one-shot result with protocol 2, which this test treats as the failure
            // result; progress stops at 50.
            assertTrue(d.settle(10000) { vm.oneShotResultLiveData.value?.protocol == 2 })
            assertEquals(listOf("25", "50"), steps)
        } finally {
            Timber.uproot(tree)
            // Runs even when an assertion fails, so later code does not keep the port-9 URL.
            ApiProvider.loadBaseUrl()
        }
    }

    @Test
    fun serverRepliesReadAsTheCallersReadThem() = runBlocking {
        ApiProvider.init()
        val out = ApiProvider.userApi.query(PageRequest(1, UserQuery("")))
        // Before sign-in, a protected query comes back as a value with code -1 and null data, not
        // as an exception.
        assertEquals(-1, out.code); assertFalse(out.isSuccess); assertEquals("请先登录", out.message); assertNull(out.data)
        signInByApi("13800000001")
        // Pages follow one another until hasNext is false; together they hold recordCount livers.
        val request = PageRequest(1, UserQuery(""))
        // For example, with 25 livers in pages of 10, seen goes 10, 20, 25, and hasNext is true,
        // true, false.
        var seen = 0L
        do {
            val page = ApiProvider.userApi.queryLivers(request)
            assertTrue(page.isSuccess())
            seen += page.data!!.size
            assertEquals(page.recordCount > seen, page.hasNext)
            request.nextPage()
        } while (page.hasNext)
        assertEquals(ApiProvider.userApi.queryLivers(PageRequest(1, UserQuery(""))).recordCount, seen)
        // The request has been moved one page past the last, so it comes back empty.
        val empty = ApiProvider.userApi.queryLivers(request)
        assertTrue(empty.data!!.isEmpty()); assertFalse(empty.hasNext)
        // A screen's one-shot result carries the server reply inside it, as the sign-in screen reads it.
        val wrapped = Response.protocol(1, out)
        // The wrapped reply keeps its own code -1 inside the result's data.
        assertEquals(1, wrapped.protocol); assertTrue(wrapped.isSuccess); assertEquals(-1, (wrapped.data as Response<*>).code)
    }

    @Test
    fun permissionBuilderGrantsOrCancels() {
        val act = d.signInScreen()                                               // an app screen asks
        var granted = 0; var cancelled = 0
        // Each call builds a new builder on the sign-in screen that adds to the shared counters.
        fun ask(required: List<String>, optional: List<String>) = PermissionBuilder(act).apply {
            setPermissions(required); setOptionalPermissions(optional)
            setOnGranted { granted++ }; setOnCancel { cancelled++ }
        }.requestPermissions()
        // Lets the permission fragment be added, then gives it the results directly, as the system
        // would, for the permissions it asked for.
        fun answer(vararg results: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            val f = act.supportFragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
            f.onRequestPermissionsResult(23, f.requireArguments().getStringArrayList("LIST_PERMISSIONS")!!.toTypedArray(), results)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(d.app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ask(listOf(Manifest.permission.INTERNET), emptyList())                    // already granted
        assertEquals(1 to 0, granted to cancelled)
        ask(emptyList(), listOf(Manifest.permission.CAMERA))                      // only an optional one refused: goes on
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(2 to 0, granted to cancelled)
        ask(listOf(Manifest.permission.RECORD_AUDIO), emptyList())                // a required one refused: the dialog's cancel
        answer(PackageManager.PERMISSION_DENIED)
        // A refused required permission opens a dialog pointing to the settings, instead of
        // calling the cancel callback at once.
        assertTrue(d.dump(), d.dump().contains("设置权限"))
        d.click("取消")
        assertEquals(2 to 1, granted to cancelled)
        shadowOf(act.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        ask(listOf(Manifest.permission.RECORD_AUDIO), listOf(Manifest.permission.CAMERA))   // refused for good beside an optional one refused
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        assertTrue(d.dump(), d.dump().contains("设置权限"))
        d.click("取消")
        assertEquals(2 to 2, granted to cancelled)
    }

    @Test
    fun upgradeIsForcedByMajorOrMinorAndOptionalByPatch() {
        // Compares the server's version code with the app's.
        fun decide(server: Long, app: Long) = AppVersion(versionCode = server).doCheckUpgrade(app)
        assertEquals(AppVersion.UPGRADE_NONE, decide(10203, 10203))
        // An older or equal server version never asks for an upgrade.
        assertEquals(AppVersion.UPGRADE_NONE, decide(10202, 10203))
        assertEquals(AppVersion.UPGRADE_OPTIONAL, decide(10204, 10203))
        // 10300 against 10299 differs in the minor part, so the upgrade is forced; 10204 against
        // 10203 differs only in the patch, so it is optional.
        assertEquals(AppVersion.UPGRADE_FORCE, decide(10300, 10299))
        assertEquals(AppVersion.UPGRADE_FORCE, decide(20000, 19999))
        // A disabled version record never asks for an upgrade, whatever its code.
        assertEquals(AppVersion.UPGRADE_NONE, AppVersion(enable = false, versionCode = 99999).checkUpgrade())
    }

    @Test
    fun codeCountdownTicksSecondsThenOffersANewCode() {
        val act = d.signInScreen()
        // onTick and onFinish are called by hand; the timer itself is never started.
        act.countdownSeconds = 60
        val timer = SignInCodeTimer(act, 60_000, 1000).also { act.countDownTimer = it }
        timer.onTick(59_000); timer.onTick(58_000)
        // After the second tick the button shows 58 seconds.
        assertEquals("58 秒", act.binding.registerButton.text.toString())
        timer.onFinish()
        assertEquals("发送验证码", act.binding.registerButton.text.toString())
        // Finishing frees the timer slot, so a new code can start a new countdown.
        assertNull(act.countDownTimer)
    }
}
