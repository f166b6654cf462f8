/*
 * Posted on EventBus with true on socket open, false on close or failure.
 */
package app.socket

class ConnectionEvent(
  val connected: Boolean
)
