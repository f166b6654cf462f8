/*
 * Wraps one OkHttp WebSocket for a fixed URL and relays its open, closing, failure and text
 * callbacks to a SocketListener. Each instance builds its own OkHttpClient with the shared cookie
 * jar and an XDns resolver. send and close act only on the socket that connect() stores, so both
 * do nothing before connect() runs.
 */
package app.socket

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.XDns

class WebSocketClient(
  private val wsUrl: String,
  private val listener: SocketListener
) : MessageSocket {

  private val client: OkHttpClient
  private var webSocket: WebSocket? = null

  init {
    client = OkHttpClient.Builder().apply {
      val protocols = listOf(Protocol.HTTP_1_1, Protocol.HTTP_2)
      protocols(protocols)
      cookieJar(ApiProvider.cookieJar)
      dns(
        XDns(
          5
        )
      )
      connectTimeout(5, TimeUnit.SECONDS)
      readTimeout(30, TimeUnit.SECONDS)
      // A ping every 10 seconds keeps the link active; a missed pong fails the socket through
      // onFailure, which reaches listener.onError.
      pingInterval(10, TimeUnit.SECONDS)
    }.build()
  }

  fun connect() {
    val request = Request.Builder().apply {
      // Removing the header first leaves exactly one User-Agent, taken from ApiProvider.
      removeHeader("User-Agent")
      addHeader("User-Agent", ApiProvider.userAgent)
      url(wsUrl)
    }.build()

    val socketListener = object : WebSocketListener() {
      // The server's close frame reaches the listener as onClose with its code and reason.
      override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        listener.onClose(code, reason)
        super.onClosing(webSocket, code, reason)
      }

      override fun onOpen(webSocket: WebSocket, response: Response) {
        listener.onOpen()
      }

      override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        listener.onError(t)
      }

      override fun onMessage(webSocket: WebSocket, text: String) {
        listener.onMessage(text)
      }
    }

    // newWebSocket returns at once and connects asynchronously, so the listener callbacks arrive
    // later on OkHttp threads.
    webSocket = client.newWebSocket(request, socketListener)
  }

  override fun send(text: String) {
    webSocket?.send(text)
  }

  override fun close(code: Int, reason: String) {
    webSocket?.close(code, reason)
  }
}
