/*
 * Red packet window given by start and end times plus a url.
 */
package tech.telbebex.livechat.app.api.chat

import java.util.Date

data class RedPacketMessage(
    val startTime: Date,
    val endTime: Date,
    val url: String
)
