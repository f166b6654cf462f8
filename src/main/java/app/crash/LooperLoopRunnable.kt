/*
 * Re-enters Looper.loop after each throwable and passes it to CrashHandler's listener, so the loop
 * keeps running.
 */
package app.crash

import android.os.Looper

object LooperLoopRunnable : Runnable {
    override fun run() {
        while (true) {
            try {
                Looper.loop()
            } catch (t: Throwable) {
                CrashHandler.exceptionListener?.uncaught(Looper.getMainLooper().thread, t)
            }
        }
    }
}
