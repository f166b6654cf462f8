/*
 * Swaps Robolectric's default test lifecycle for one that shuts down the app a test started before
 * the sandbox is reused. The runner only names the lifecycle class, and afterTest does the cleanup
 * before handing back to the default.
 */
package tech.telbebex.livechat.app

import app.socket.WebSocketManager
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method

/**
 * Robolectric's runner, ending each test's app when the test ends: Robolectric keeps one sandbox (its
 * statics, main looper and threads) for the next test, which a phone's new process would not share.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass() = AppTestLifecycle::class.java
}

class AppTestLifecycle : DefaultTestLifecycle() {
    override fun afterTest(method: Method) {
        // Its activities, its socket, and the crash handler its MyApp installed, which would report
        // the ended app's failures into the next test's main looper.
        AppDriver.started.forEach { runCatching { it.quit() } }
        // Emptied so that the next test quits only the drivers it started itself.
        AppDriver.started.clear()
        WebSocketManager.disconnect()
        // Runs after the quits and the disconnect, so a failure while the app shuts down still
        // reaches MyApp's handler.
        Thread.setDefaultUncaughtExceptionHandler(null)
        super.afterTest(method)
    }
}
