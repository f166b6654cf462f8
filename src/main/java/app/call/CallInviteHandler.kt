/*
 * Runs on the main thread for each socket call event and ignores every protocol except 100 and
 * 103.
 */
package app.call

import app.socket.CallEvent
import app.util.ActivityLauncher
import app.util.JsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.app.AppData

/**
 * Socket call events outside a call screen: an invite (100) opens the call screen or its
 * notification; a cancel (103) marks a call still waiting in AppData.startExtra as cancelled.
 * WebSocketManager.start registers it on EventBus.
 */
object CallInviteHandler {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: CallEvent) {
        val m = event.inMessage
        when (m.protocol) {
            100 -> {
                // The raw JSON is kept, so handleCall receives both the parsed call type and the
                // full payload.
                val json = m.body.toString()
                val call = JsonUtils.fromJson(json, Call::class.java)
                ActivityLauncher.handleCall(call.type, json, false)
            }
            // The body must be present, since !! throws otherwise, and must parse as a Long for
            // cancelCall.
            103 -> AppData.cancelCall(JsonUtils.fromJson(m.body!!, Long::class.java))
        }
    }
}
