/*
 * Wraps a chat Message with an Any body for delivery as an EventBus event.
 */
package app.socket

import tech.telbebex.livechat.app.api.chat.Message

class MessageEvent(
  val message: Message<Any>
)
