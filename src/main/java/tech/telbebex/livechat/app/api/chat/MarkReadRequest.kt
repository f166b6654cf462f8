/*
 * Request body naming the chat user whose messages get marked read.
 */
package tech.telbebex.livechat.app.api.chat

data class MarkReadRequest(
    val chatUserId: String = ""
)
