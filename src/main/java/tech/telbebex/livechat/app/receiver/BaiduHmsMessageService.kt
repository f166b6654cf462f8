/*
 * Receives HMS push messages, logs each one, and hands any non-null data payload to
 * NotificationHandler with the application context; new tokens are only logged.
 */
package tech.telbebex.livechat.app.receiver

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import app.base.AppContext

import app.util.NotificationHandler
import timber.log.Timber


internal class BaiduHmsMessageService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.i("onMessageReceived, messageId:%s data:%s", message.messageId, message.data)

        // A message without data is logged but then dropped.
        if (message.data == null) return
        NotificationHandler.handleNotification(AppContext.getAppContext(), message.data)
    }

    override fun onNewToken(token: String?) {
        Timber.i("onNewToken, token:%s", token)
    }
}
