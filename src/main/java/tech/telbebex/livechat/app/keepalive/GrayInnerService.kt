package tech.telbebex.livechat.app.keepalive

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import app.ui.util.LogSink
import timber.log.Timber

class GrayInnerService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        //用不到
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        val notification = LogSink.createKeepAliveNotification(this).build()
        try {
            // Uses the same id 18 as GrayService. A failed start is only logged, and the delayed
            // step below still runs.
            startForeground(18, notification)
        } catch (e: Exception) {
            Timber.e(e)
        }
        // After 100 ms this drops the foreground state, cancels notification 18 and stops this
        // service.
        Handler().postDelayed({
            stopForeground(true)
            val mNotificationManager: NotificationManager? =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (mNotificationManager != null) {
                mNotificationManager.cancel(18)
            } else {
                Timber.w("notification is null!")
            }
            stopSelf()
        }, 100)
        Timber.d("OnCreate")
    }
}
