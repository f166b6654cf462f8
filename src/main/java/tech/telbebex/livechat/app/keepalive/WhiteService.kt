package tech.telbebex.livechat.app.keepalive

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ui.util.LogSink
import timber.log.Timber
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.other.WelcomeActivity

/**
 * 白色保活
 */
class WhiteService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        //用不到
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        Timber.d("onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, Intent(
                this,
                WelcomeActivity::class.java
            ), 0
        )
        val builder: NotificationCompat.Builder = LogSink.createKeepAliveNotification(this)
        builder.setContentIntent(pendingIntent)
        var largeIcon: Bitmap? = BitmapFactory.decodeResource(
            getResources(),
            R.mipmap.arg
        )
        // Below API 27 the large icon is scaled down to the compat maximum size, keeping its
        // aspect ratio. For example, a 200x100 bitmap against a 100x100 limit gets factor 0.5 and
        // becomes 100x50.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            val res = builder.mContext.getResources()
            val maxWidth = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width)
            val maxHeight = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height)
            if (largeIcon!!.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                // Math.max(1, …) keeps a zero width or height from dividing by zero.
                val scaleDownX = maxWidth.toDouble() / Math.max(1, largeIcon.getWidth())
                val scaleDownY = maxHeight.toDouble() / Math.max(1, largeIcon.getHeight())
                val scaleDown = Math.min(scaleDownX, scaleDownY)
                // ceil keeps a side from rounding down to zero on very thin bitmaps.
                val scaledWidth = Math.ceil(largeIcon!!.getWidth() * scaleDown).toInt()
                val scaledHeight = Math.ceil(largeIcon.getHeight() * scaleDown).toInt()
                largeIcon = Bitmap.createScaledBitmap(largeIcon, scaledWidth, scaledHeight, true)
            }
        }
        builder.setLargeIcon(largeIcon)

        builder.setTicker("")
            .setContentTitle("绿色交友平台")
            .setSmallIcon(R.mipmap.arg)
            .setContentText("")
            .setContentIntent(
                pendingIntent
            )
            .setWhen(System.currentTimeMillis())
        val notification = builder.build()
        // The ongoing and no-clear flags keep the user from swiping the notification away.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        // The notification is posted first, then reused as the foreground notification under the
        // same id 17.
        NotificationManagerCompat.from(this).notify(17, notification)
        try {
            startForeground(17, notification)
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.d("onStartCommand")
        // The base implementation returns START_STICKY, so the system may restart the service with
        // a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

}
