/*
 * Wraps an incoming message that dispatchMessage classed as a chat protocol.
 */
package app.socket

import tech.telbebex.livechat.app.api.chat.InMessage

class ChatEvent(
  val inMessage: InMessage
)
