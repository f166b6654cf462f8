/*
 * Turns socket callbacks into shared connection state on the WebSocketManager, ConnectionEvents on
 * EventBus, and reconnect scheduling. connect() makes one listener per socket and sets its socket
 * field before the socket opens. That lets onClose and onError check whether their socket is still
 * the manager's current one. An open marks the manager connected and cancels any reconnect timer.
 * A close or failure clears both flags, records lastCloseTime once per connection and schedules
 * reconnects, and a failure also moves to the next API URL. Incoming text is parsed into an
 * InMessage and handed to dispatchMessage.
 */
package app.socket

import android.util.Log

import app.util.DateUtils
import app.util.JsonUtils

import java.util.Date

import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.chat.InMessage
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ManagerSocketListener(
  private val manager: WebSocketManager
) : SocketListener {

  /** The socket this listener was made for; connect() sets it. */
  lateinit var socket: MessageSocket

  override fun onOpen() {
    manager.connected = true
    manager.connecting = false
    WebSocketManager.lastConnectTime = Date()
    Timber.i("WebSocket 连接成功")
    ApiLogger.debug("WebSocket 连接成功 preCloseTime:${DateUtils.formatDateTimeSeconds(WebSocketManager.lastCloseTime)}")
    // Cancelling stops the fixed-rate ReconnectTask, and nulling the field lets scheduleReconnect
    // start a fresh timer after the next drop.
    manager.reconnectTimer?.cancel()
    manager.reconnectTimer = null
    EventBus.getDefault().post(ConnectionEvent(true))
  }

  override fun onClose(code: Int, reason: String?) {
    // A socket that reset() has already replaced ends alone and leaves the new one's state as it is.
    if (manager.webSocket !== socket) return
    manager.webSocket.close(1000, "onClosing")
    manager.connected = false
    manager.connecting = false
    // Only the first close or error after a connect moves lastCloseTime, so later callbacks keep
    // the earliest drop time, which connect() sends as preCloseTime.
    if (WebSocketManager.lastCloseTime < WebSocketManager.lastConnectTime) {
      WebSocketManager.lastCloseTime = Date()
    }
    Timber.w("WebSocketClient 关闭")
    ApiLogger.error("WebSocketClient onClose 关闭链接, code:$code, reason:$reason")
    EventBus.getDefault().post(ConnectionEvent(false))
    manager.scheduleReconnect()
  }

  override fun onMessage(message: String) {
    Timber.d("收到消息: $message")
    try {
      val inMessage = JsonUtils.fromJson<InMessage>(message, InMessage::class.java)
      manager.dispatchMessage(inMessage)
    } catch (ignore: Throwable) {
      Timber.d("收到无效 websocket 消息, text:$message")
    }
  }

  override fun onError(error: Throwable?) {
    if (manager.webSocket !== socket) return
    manager.connected = false
    manager.connecting = false
    if (WebSocketManager.lastCloseTime < WebSocketManager.lastConnectTime) {
      WebSocketManager.lastCloseTime = Date()
    }
    Timber.w("WebSocket onFailure 连接失败, ${Log.getStackTraceString(error)}")
    ApiLogger.error(
      "WebSocket onFailure 连接失败, ${Log.getStackTraceString(error)}"
    )
    EventBus.getDefault().post(ConnectionEvent(false))
    // URL 地址顺轮换
    manager.urlIndex++
    if (manager.urlIndex >= ApiProvider.apiUrls.size) {
      // Wraps around: with three URLs, a failure on index 2 gives 3, which resets to 0.
      manager.urlIndex = 0
    }
    manager.scheduleReconnect()
  }

}
