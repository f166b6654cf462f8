/*
 * Records one call's type, state and length; Call.timeStr turns state and seconds into display
 * text.
 */
package tech.telbebex.livechat.app.api.chat

import tech.telbebex.livechat.app.api.call.Call

data class CallRecordMessage(
    var type: Int = 0,
    var state: Int = 0,
    var timeInSeconds: Int = 0,
    var isReceived: Boolean = false
) {
    fun getTimeStr(): String = Call.timeStr(state, timeInSeconds)
}
