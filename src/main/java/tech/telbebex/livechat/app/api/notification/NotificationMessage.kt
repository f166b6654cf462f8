/*
 * Wraps a notification whose protocol number decides how its raw JSON body is read.
 */
package tech.telbebex.livechat.app.api.notification

import com.google.gson.JsonElement

class NotificationMessage(val protocol: Int = 0, val body: JsonElement? = null) {
    companion object {
        //邀请
        const val PROTOCOL_CALL_INVITE = 1
    }
}
