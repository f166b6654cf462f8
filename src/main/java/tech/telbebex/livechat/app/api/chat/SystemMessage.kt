/*
 * System message holding only its text content.
 */
package tech.telbebex.livechat.app.api.chat

data class SystemMessage(
    val content: String)
