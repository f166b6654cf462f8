/*
 * Starts a named background thread with a Handler on its looper.
 */
package app.util.thread

import android.os.Handler
import android.os.HandlerThread

class WorkerThread(name: String) : HandlerThread(name) {

    lateinit var handler: Handler

    init {
        // The thread must be started before looper is read, because HandlerThread only creates its
        // looper once it runs.
        start()
        handler = Handler(looper)
    }
}
