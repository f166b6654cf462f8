/*
 * Handles uncaught throwables by posting work to the main looper. That work logs the throwable and
 * sends an error report through ApiLogger. When a user is signed in, it also finishes activities
 * and starts the main screen.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.ActivityLauncher
import app.util.ActivityStack
import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiException
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.app.AppData

class ExceptionPoster : CrashHandler.ExceptionListener {

    override fun uncaught(thread: Thread, throwable: Throwable) {
        // Posting moves the handling onto the main thread, whichever thread failed.
        Handler(Looper.getMainLooper()).post(CrashLogRunnable(throwable))
    }

    class CrashLogRunnable(private val throwable: Throwable) : Runnable {
        override fun run() {
            try {
                Timber.e(throwable)
                // For ApiException, only its message and its cause's message are reported, not the
                // stack trace.
                if (throwable is ApiException) {
                    ApiLogger.error("系统错误\nmessage: " + throwable.message + " \n cause: " +
                            (throwable.cause?.message ?: ""))
                } else {
                    ApiLogger.error("系统错误\n" + Log.getStackTraceString(throwable))
                }

                if (AppData.currentUser != null) {
                    ActivityStack.finishActivities(false)
                    ActivityLauncher.startMain()
                }
            } catch (t: Throwable) {
                // Failures during handling are logged and swallowed, so recovery does not raise a
                // new throwable.
                Timber.e(t)
            }
        }
    }
}
