/*
 * Turns a JSON push payload into a user notification that opens WelcomeActivity. The outer
 * NotificationMessage's protocol decides how its body is parsed. Protocol 1 becomes a call invite,
 * with start_type 1 and the re-serialized call as start_json. Any other protocol becomes a
 * CommonMessage whose JSON is also kept in AppData.notificationContent.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.ui.util.LogSink
import timber.log.Timber
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.notification.CommonMessage
import tech.telbebex.livechat.app.api.notification.NotificationMessage
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.other.WelcomeActivity

object NotificationHandler {

    @JvmStatic
    fun handleNotification(context: Context, message: String) {
        val m = JsonUtils.fromJson(message, NotificationMessage::class.java)

        // protocol 1 carries a call invitation
        if (m.protocol != 1) {
            // body, title and message are dereferenced with !!, so a payload missing any of them
            // throws instead of showing a notification.
            val message = JsonUtils.fromJson(m.body!!, CommonMessage::class.java)
            Timber.d("foreground:%b current:%s", ActivityStack.isForeground, ActivityStack.currentActivity)
            val intent = Intent(context, WelcomeActivity::class.java)
            AppData.notificationContent = JsonUtils.toJson(message)
            intent.putExtra("notificationContent", AppData.notificationContent)
            LogSink.Helpers.notifyUser(context, message.title!!, message.message!!, intent)
        } else {
            val call = JsonUtils.fromJson(m.body!!,Call::class.java)
            val callJson = JsonUtils.toJson(call)
            val title : String ?
            val abstract : String ?
            if (call.type == 2) {
                // Call type 2 gets the voice wording; every other type, including unknown ones,
                // falls to the video wording in the else branch.
                title = "语音邀请"
                abstract = "邀请你语音"
            } else {
                title = "视频邀请"
                abstract = "邀请你视频"
            }
            var intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("start_type", 1)
            intent.putExtra("start_json", callJson )
            LogSink.Helpers.notifyUser(context, title, abstract, intent)
        }
    }
}
