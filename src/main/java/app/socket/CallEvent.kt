/*
 * Wraps an incoming message that dispatchMessage classed as a call protocol.
 */
package app.socket

import tech.telbebex.livechat.app.api.chat.InMessage

class CallEvent(
  val inMessage: InMessage
)
