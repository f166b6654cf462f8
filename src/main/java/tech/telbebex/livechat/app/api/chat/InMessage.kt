package tech.telbebex.livechat.app.api.chat

import com.google.gson.JsonElement

/**
 * A Message whose body is a JsonElement, built on a new BaseMessage.
 */
class InMessage : Message<JsonElement>(BaseMessage())
