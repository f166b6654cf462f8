/*
 * Carries the string body of a protocol 505 message to EventBus subscribers.
 */
package app.socket

class NoticeEvent(
  val message: String
)
