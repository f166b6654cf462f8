package app.base

import android.content.Context
import android.os.Handler
import android.os.Process
import h.s.a
import h.s.b

open class AppContext : b() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, right after the base context is attached.
        a.f(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Lateinit, so reading context before onCreate throws.
        context = applicationContext
        Thread.currentThread()
        Process.myTid()
        Handler()
    }

    companion object {
        lateinit var context: Context
    }
}
