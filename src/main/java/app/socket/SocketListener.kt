/*
 * The callbacks WebSocketClient forwards OkHttp socket events through; ManagerSocketListener
 * implements them.
 */
package app.socket

interface SocketListener {

  fun onOpen()

  fun onClose(code: Int, reason: String?)

  fun onMessage(text: String)

  fun onError(error: Throwable?)
}
