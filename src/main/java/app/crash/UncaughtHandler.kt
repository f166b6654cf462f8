/*
 * Forwards uncaught exceptions to CrashHandler's listener, or does nothing when none is set.
 */
package app.crash

object UncaughtHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        CrashHandler.exceptionListener?.uncaught(t, e)
    }
}
