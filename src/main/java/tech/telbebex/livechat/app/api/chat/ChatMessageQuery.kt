/*
 * Filter for paged message queries, naming the other chat user.
 */
package tech.telbebex.livechat.app.api.chat

data class ChatMessageQuery(val chatUserId: String)
