package tech.telbebex.livechat.app.api.chat

/**
 * One stored message as queryChatMessages returns it; content is the body as JSON text.
 */
class ChatMessage(var content: String = "") : BaseMessage()
