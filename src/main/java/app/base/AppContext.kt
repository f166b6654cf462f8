/*
 * Application that installs MultiDex before anything else loads and, in onCreate, stores the
 * application context statically so code without a Context can reach it.
 */
package app.base

import android.content.Context
import android.os.Handler
import android.os.Process
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

open class AppContext : MultiDexApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        context = applicationContext
        Thread.currentThread()
        Process.myTid()
        Handler()
    }

    companion object {
        @JvmStatic
        lateinit var context: Context

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate assigns context.
         */
        @JvmStatic
        fun getAppContext() = context
    }
}
