/*
 * Shared holder for an installed flag and the listener that receives uncaught throwables.
 */
package app.crash

/**
 * 异常处理器
 *
 */
object CrashHandler {
    var installed = false
    var exceptionListener: ExceptionListener? = null

    interface ExceptionListener {
        fun uncaught(thread: Thread, throwable: Throwable)
    }
}
