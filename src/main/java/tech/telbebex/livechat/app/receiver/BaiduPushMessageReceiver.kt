/*
 * Receives Baidu push callbacks. onBind keeps the channel id in AppData, and onMessage sends any
 * non-empty payload to NotificationHandler. Every other callback, including tag results,
 * notification arrival and clicks, and unbind, only writes a log line.
 */
package tech.telbebex.livechat.app.receiver

import android.content.Context
import android.os.Build

import com.baidu.android.pushservice.PushMessageReceiver

import app.util.NotificationHandler


import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

internal class BaiduPushMessageReceiver : PushMessageReceiver() {

    override fun onBind(
        context: Context,
        errorCode: Int,
        appId: String?,
        userId: String?,
        channelId: String?,
        requestId: String?,
    ) {
        // A null channel id leaves the value already stored in AppData as it is, so a bind that
        // reports no channel does not clear an earlier one.
        if (channelId != null) {
            AppData.baiduPushChannelId = channelId
        }
        Timber.i(
            "onBind errorCode:%d, appid:%s, userId:%s, channelId:%s, requestId:%s",
            errorCode, appId, userId, channelId, requestId
        )
    }

    override fun onDelTags(
        context: Context?,
        errorCode: Int,
        successTags: MutableList<String>?,
        failTags: MutableList<String>?,
        requestId: String?,
    ) {
        Timber.i(
            "onDelTags, errorCode:%d successTags:%s, failTags:%s, requestId:%s",
            errorCode, successTags, failTags, requestId
        )
    }

    override fun onListTags(
        context: Context?,
        errorCode: Int,
        tags: MutableList<String>?,
        requestId: String?,
    ) {
        Timber.i("onListTags errorCode:%d, tags:%s, requestId:%s", errorCode, tags, requestId)
    }

    override fun onMessage(context: Context?, message: String?, customContentString: String?) {
        // The log line includes the device SDK level along with the payload and custom content.
        Timber.i(
            "onMessage, message:%s, customContentString:%s version:%d",
            message,
            customContentString,
            Build.VERSION.SDK_INT
        )
        // Null or empty payloads stop here after logging. The context is forced non-null, so it
        // must be present whenever a non-empty message arrives.
        if (message.isNullOrEmpty()) return
        NotificationHandler.handleNotification(context!!, message)
    }

    /**
     * Notifications that arrive are only logged here and are not sent to NotificationHandler.
     */
    override fun onNotificationArrived(
        context: Context?,
        title: String?,
        description: String?,
        customContentString: String?,
    ) {
        Timber.i(
            "onNotificationArrived title:%s, description:%s, customContentString:%s",
            title, description, customContentString
        )
    }

    /**
     * A click is only logged and starts no navigation from this receiver.
     */
    override fun onNotificationClicked(
        context: Context?,
        title: String?,
        description: String?,
        customContentString: String?,
    ) {
        Timber.i(
            "onNotificationClicked title:%s, description:%s, customContentString:%s",
            title, description, customContentString
        )
    }

    override fun onSetTags(
        context: Context?,
        errorCode: Int,
        successTags: MutableList<String>?,
        failTags: MutableList<String>?,
        requestId: String?,
    ) {
        Timber.i(
            "onSetTags, errorCode:%d successTags:%s, failTags:%s, requestId:%s",
            errorCode, successTags, failTags, requestId
        )
    }

    /**
     * Unbinding does not clear AppData.baiduPushChannelId.
     */
    override fun onUnbind(context: Context?, errorCode: Int, requestId: String?) {
        Timber.i("onUnbind errorCode:%d, requestId:%s", errorCode, requestId)
    }

}
