/*
 * Application start-up, in this order: stores the default preferences, plants a Timber debug tree,
 * installs crash handling, counts activities, and loads the saved base url.
 */
package tech.telbebex.livechat.app.app

import android.content.SharedPreferences
import android.os.Process
import android.preference.PreferenceManager
import app.base.AppContext
import app.crash.ActivityCounter
import app.crash.CrashHandler
import app.crash.ExceptionPoster
import app.crash.UncaughtHandler
import tech.telbebex.livechat.app.api.ApiProvider
import timber.log.Timber
import java.util.Date

class MyApp : AppContext() {
    override fun onCreate() {
        super.onCreate()
        // prefs is lateinit, so reading it before this line throws.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        Timber.plant(Timber.DebugTree())
        CrashHandler.exceptionListener = ExceptionPoster()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler)
        CrashHandler.installed = true
        registerActivityLifecycleCallbacks(ActivityCounter())
        ApiProvider.loadBaseUrl()
    }

    companion object {
        lateinit var prefs: SharedPreferences
        /**
         * Both are set once, when the companion object is initialised.
         */
        val launchTime = Date()
        val pid = Process.myPid()
    }
}
