package tech.telbebex.livechat.app.keepalive

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.ui.util.LogSink
import timber.log.Timber

/**
 *
 * 灰色保活
 */
class GrayService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        //用不到
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        val notification: Notification =
            LogSink.createKeepAliveNotification(this).build()
        try {
            startForeground(18, notification)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // From API 26 a service started this way must call startForeground soon after.
        // GrayInnerService does that in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, GrayInnerService::class.java))
        } else {
            startService(Intent(this, GrayInnerService::class.java))
        }
        Timber.d("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes notification 18 with the foreground state.
        stopForeground(true)
        Timber.d("onDestroy")
    }

}
