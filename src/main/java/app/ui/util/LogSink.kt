/*
 * Declares a two-method logging contract with a console implementation that prints each entry and
 * any stack trace to standard output. Its companion gathers Android helpers: rethrowing an
 * exception through a coroutine dispatch, status bar layout and text colour, binding a paged view
 * model to a pull-to-refresh layout, building notifications, and reading the clipboard. notifyUser
 * and createKeepAliveNotification both go through createNotificationBuilder, which also registers
 * the notification channel on Android O and later. The last notification id is kept in
 * AppData.notifyId, so each notifyUser call replaces the previous alert. The non-fullscreen branch
 * of setFullScreenStatusBar resets all system UI visibility flags, so setLightStatusBar must be
 * called after it.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import app.base2.PageViewModel
import app.ui.refresh.LoadMoreRefreshListener
import app.ui.refresh.NoMoreDataObserver
import app.ui.refresh.RefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.core.view.ViewCompat
import tech.telbebex.livechat.app.R
import java.util.logging.Level
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import timber.log.Timber
import tech.telbebex.livechat.app.app.AppData

/**
 * Receives log entries at a java.util.logging level, either plain or with a throwable whose stack
 * trace the implementation chooses how to record.
 */
interface LogSink {
    fun log(level: Level, message: String)
    fun logException(level: Level, message: String, throwable: Throwable)

    /**
     * A companion object, so these helpers are called through the interface name without any
     * LogSink instance.
     */
    companion object Helpers {
        // Suspends and lets the dispatched task resume the caller with the exception
        suspend fun handleException(exception: Exception) {
            // Suspends the caller and hands resumption to a Runnable on Dispatchers.Default; the
            // continuation is intercepted, so the exception is thrown at the caller's suspension
            // point on the caller's own dispatcher rather than synchronously inside this call.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(exception) })
                // Returning this marker tells the coroutine runtime the caller is suspended, so
                // nothing continues until the dispatched Runnable runs.
                COROUTINE_SUSPENDED
            }
        }

        /**
         * 设置Android沉浸式状态栏
         * @param fullScreen 是否是全屏状态栏
         */
        fun setFullScreenStatusBar(activity: Activity, fullScreen: Boolean) {
            val window: Window = activity.getWindow()
            // Without this flag the window ignores setStatusBarColor, so the transparent colour
            // below would have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (fullScreen) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //全屏，状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT)
                //layout全屏模式
                window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                // The translucent status bar is drawn by the system, and resetting visibility to 0
                // clears every system UI flag, including the light status bar bit set elsewhere.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(0);
            }

            // The first child of android.R.id.content is the root view passed to setContentView;
            // it is null before any content is set, hence the check.
            val mChildOfContent = (window.findViewById<ViewGroup>(
                android.R.id.content
            )).getChildAt(0)
            if (mChildOfContent != null) {
                // Turning off fitsSystemWindows and reapplying insets stops the root from padding
                // itself below the status bar, so content starts at the top edge in both modes.
                ViewCompat.setFitsSystemWindows(mChildOfContent, false)
                mChildOfContent.requestApplyInsets()
            }
        }


        // Binds the layout's pull-to-refresh and load-more gestures to the view model, and ends
        // each animation as the LiveData values change; observers are removed automatically when
        // owner is destroyed.
        fun observeViewModel(refreshLayout: SmartRefreshLayout, pvm: PageViewModel<*, *>, owner: LifecycleOwner) {
            refreshLayout.setOnRefreshListener(LoadMoreRefreshListener(pvm))
            refreshLayout.setOnLoadMoreListener(RefreshListener(pvm))
            pvm.run {
                // The two callbacks differ only in their first argument, 0 for refreshing and 1
                // for loadingMore.
                refreshing.observe(owner, FinishDelayCallback<Any>(0, refreshLayout))
                loadingMore.observe(owner, FinishDelayCallback<Any>(1, refreshLayout))
                lastLoadTime.observe(owner, NoMoreDataObserver<Any>(refreshLayout))
            }
        }

        fun createKeepAliveNotification(context: Context): NotificationCompat.Builder {
            // Before Android O no channel is created and the value only drives the builder's
            // priority mapping.
            val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager.IMPORTANCE_MIN
            } else 0
            // The channel id is app_name plus a suffix, so it never equals app_name and the
            // builder gives this channel no sound.
            return createNotificationBuilder(
                context,
                context.getString(R.string.app_name) + "保活",
                importance, false, false, -1
            )
        }

        fun createNotificationBuilder(
            context: Context,
            appName: String,
            importance: Int,
            enableLights: Boolean,
            enableVibration: Boolean,
            lockscreenVisibility: Int
        ): NotificationCompat.Builder {
            // The channel id and its visible name are both appName, so one channel exists per
            // distinct name passed in.
            val channelId = appName
            val channelName = appName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.enableLights(enableLights)
                channel.enableVibration(enableVibration)
                channel.lockscreenVisibility = lockscreenVisibility
                // Only the channel named exactly app_name, the one notifyUser uses, gets the
                // packaged ringtone sound; any other name is silent.
                if (channelId == context.getString(R.string.app_name)) {
                    val notificationVoicePath =
                        "android.resource://" + context.packageName + "/2131689473"
                    val notificationVoiceUri = Uri.parse(notificationVoicePath)
                    channel.setSound(notificationVoiceUri, attributes)
                } else {
                    channel.setSound(null, null)
                }
                // Once a channel id exists, creating it again does not change its sound,
                // importance or vibration, so the first settings used for a name stay in force.
                NotificationManagerCompat.from(context).createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(tech.telbebex.livechat.app.R.mipmap.arg)
            // IMPORTANCE_MIN maps to PRIORITY_MIN and anything else to PRIORITY_MAX; before
            // Android O callers pass 0, so even the keep-alive builder gets PRIORITY_MAX there.
            builder.setPriority(if (importance == NotificationManager.IMPORTANCE_MIN) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_MAX)
            return builder
        }

        fun notifyUser(
            context: Context,
            title: String,
            text: String,
            intent: Intent
        ) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The wake lock turns the screen on bright; acquire(3000) releases it by itself after
            // three seconds, so no release call is needed.
            @SuppressLint("WakelockTimeout") val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "LiveChat:"
            )
            wakeLock.acquire(3000)
            // Only one alert is kept: the previous id stored in AppData is cancelled before a new
            // one is posted.
            if (AppData.notifyId > 0) {
                NotificationManagerCompat.from(context).cancel(AppData.notifyId)
            }
            // The id is whole seconds since the epoch cut to Int; for example, 5,999 ms gives 5,
            // so two calls within the same second reuse an id.
            val notifyId = (System.currentTimeMillis() / 1000).toInt()
            AppData.notifyId = notifyId
            intent.putExtra("notifyId", notifyId)
            // The id doubles as the request code, so each alert gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extras if an id repeats.
            val pendingIntent = PendingIntent.getActivity(
                context,
                notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager.IMPORTANCE_HIGH
            } else 0
            val channelName: String = context.getString(R.string.app_name)
            val notification_builder = createNotificationBuilder(
                context,
                channelName, importance, true, true, Notification.VISIBILITY_PUBLIC
            )
            notification_builder.setContentTitle(title)
            notification_builder.setContentText(text)
            notification_builder.setContentIntent(pendingIntent)
            // The full-screen intent, with high priority, lets the alert open the activity
            // directly instead of only showing a heads-up banner.
            notification_builder.setFullScreenIntent(pendingIntent, true)
            val noti = notification_builder.build()
            noti.priority = NotificationCompat.PRIORITY_MAX
            // FLAG_INSISTENT repeats the sound until the user acts on the alert; FLAG_AUTO_CANCEL
            // removes it when tapped.
            noti.flags = noti.flags or (Notification.FLAG_AUTO_CANCEL or Notification.FLAG_INSISTENT)
            NotificationManagerCompat.from(context).notify(notifyId, noti)
            Timber.d("notify user, title:%s, text:%s", title, text)
        }

        // Clears only the light status bar bit so the status bar text turns light again, keeping
        // every other visibility flag; it does nothing below Android M or when act is null.
        fun clearLightStatusBar(act: Activity?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            if (act == null) return
            val window = act.window
            if (window == null) return
            val decorView = window.decorView
            if (decorView == null) return
            //修改状态栏文字颜色
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // Sets the light status bar bit so status bar icons turn dark on a light background; other
        // visibility flags are kept, and below Android M nothing happens.
        fun setLightStatusBar(act: Activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
            val window = act.window
            if (window == null) return
            val decorView = window.decorView
            if (decorView == null) return
            //修改状态栏文字颜色
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Returns the first clip item converted to text, so a URI or intent item comes back as its
        // text form; with no clip or zero items it returns an empty string.
        fun getClipboardText(context: Context): String {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // 判断剪贴板数据
            if (clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip()!!.itemCount > 0) {
                val addedTextFromClipboard: CharSequence =
                    clipboardManager.getPrimaryClip()!!.getItemAt(0).coerceToText(context)
                return addedTextFromClipboard.toString()
            }
            return ""
        }
    }

    /**
     * Writes each entry as "[LEVEL] message", so Level.WARNING with "x" prints "[WARNING] x".
     */
    class ConsoleLogSink : LogSink {
        override fun log(level: Level, message: String) {
            println("[$level] $message")
        }

        override fun logException(level: Level, message: String, throwable: Throwable) {
            println("[$level] $message")
            // The stack trace goes to System.out rather than System.err, keeping it in the same
            // stream and order as the message line above.
            throwable.printStackTrace(System.out)
        }
    }
}
