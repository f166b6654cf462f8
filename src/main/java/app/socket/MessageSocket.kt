/*
 * The socket the manager holds; WebSocketClient implements it, so callers only send text and
 * close.
 */
package app.socket

interface MessageSocket {

  fun close(code: Int, reason: String)

  fun send(text: String)
}
