/*
 * Owns the app's single chat socket. The companion start() creates the shared instance, registers
 * the EventBus subscribers and connects. stop() closes the socket and blocks reconnects, and
 * send() writes JSON only while connected. connect() needs a signed-in user and a blm_token
 * cookie, uses the connecting and connected flags to avoid a second attempt, and builds a ws URL
 * from the current apiUrls entry. ManagerSocketListener updates those flags, passes messages to
 * dispatchMessage, which maps each protocol number to an EventBus event, and calls
 * scheduleReconnect, whose timer retries connect() until onOpen cancels it.
 */
package app.socket

import android.net.Uri
import app.call.CallInviteHandler
import app.chat.data.ChatRepository
import app.chat.data.PopupMessageStore
import app.money.EmptyHolder
import app.order.timer.CommonAlertDialog
import app.order.timer.DialogState
import app.social.BroadcastHolder
import app.social.BroadcastManager
import app.social.RedPacketMessageHolder
import app.social.RedPacketOverlay
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.util.DateUtils
import app.util.JsonUtils
import com.imuxuan.floatingview.FloatingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import okhttp3.HttpUrl.Companion.toHttpUrl

import java.util.Date
import java.util.Timer

import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.chat.BroadcastMessage
import tech.telbebex.livechat.app.api.chat.InMessage
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.chat.PopupMessage
import tech.telbebex.livechat.app.api.chat.RedPacketMessage
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.websocket.Protocol
import timber.log.Timber

class WebSocketManager {

  /**
   * Set by connect() and cleared by the listener; volatile because OkHttp callback threads and the
   * timer thread both read and write it.
   */
  @Volatile
  var connecting = false  // 是否连接中

  @Volatile
  var connected = false   // 是否已连接

  /**
   * Non-null while a reconnect loop runs; scheduleReconnect starts one only when it is null, so
   * repeated drops never stack timers.
   */
  var reconnectTimer: Timer? = null

  /**
   * True after stop(); scheduleReconnect and onUserReturn stay idle until start() clears it.
   */
  var manualClose = false

  /**
   * Replaced on every connect(); listeners compare themselves against it to ignore callbacks from
   * older sockets.
   */
  lateinit var webSocket: MessageSocket

  // 当前使用的接口的索引
  var urlIndex = 0

  companion object {

    /**
     * Both times start at creation; the listener compares them so only one close time is recorded
     * per connection.
     */
    var lastConnectTime = Date()

    var lastCloseTime = Date()

    var instance: WebSocketManager? = null

    /**
     * Can run repeatedly: it creates the instance and seeds apiUrls only once and registers only
     * subscribers not yet registered, then clears manualClose and connects.
     */
    fun start() {
      Timber.d("创建 WebSocket")
      if (instance == null) {
        if (ApiProvider.apiUrls.isEmpty()) {
          // Seeding guarantees that apiUrls[urlIndex] in connect() has an entry.
          ApiProvider.apiUrls.add(ApiProvider.baseUrl)
        }
        instance = WebSocketManager()
      }
      // this registers the companion itself, so its MaintenanceEvent handler receives events.
      listOf(ChatRepository, PopupMessageStore, RedPacketOverlay, BroadcastManager, CallInviteHandler, this).forEach {
        if (!EventBus.getDefault().isRegistered(it)) EventBus.getDefault().register(it)
      }
      instance!!.manualClose = false
      instance!!.connect()
    }

    fun stop() {
      DialogState.enabled = false
      // 移除悬浮窗（在主线程执行）
      FloatingView.get().remove()
      val manager = instance ?: return
      // manualClose is set before close so the close callback's scheduleReconnect does not start a
      // new loop.
      manager.manualClose = true
      manager.reconnectTimer?.apply {
        cancel()
        manager.reconnectTimer = null
      }
      // webSocket is lateinit and stays unset if connect() never got past its early returns.
      if (manager::webSocket.isInitialized) {
        manager.webSocket.close(1000, "客户端关闭")
      }
      // Clearing the flags here, instead of waiting for the close callback, lets the start() in
      // reset connect at once.
      manager.connected = false
      manager.connecting = false
    }

    val isConnected: Boolean
      get() = instance?.connected ?: false

    /** Signing out: stops the socket and forgets the instance, so the next user starts afresh. */
    fun disconnect() {
      stop()
      instance = null
    }

    /** Back from the launcher: reconnects unless stop() closed the socket on purpose. */
    fun onUserReturn() {
      val manager = instance ?: return
      if (!manager.manualClose) manager.connect()
    }

    /** 504: the server signs the user out; the text is shown, then sign-in opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MaintenanceEvent) {
      // disconnect() comes first, so no reconnect runs while the dialog is shown.
      disconnect()
      ApiProvider.clearCookies()
      val activity = ActivityStack.currentActivity
      if (activity == null) {
        ActivityLauncher.startSignIn()
        return
      }
      CommonAlertDialog(activity).setTitle("系统通知").setMessage(event.message).setConfirmButton("我知道了") {
        ActivityStack.finishActivities(true)
        ActivityLauncher.startSignIn()
        activity.finish()
      }.show()
    }

    fun reset() {
      // A new socket replaces the old one with the same urlIndex; late callbacks from the old
      // socket fail the listener's identity check and are ignored.
      stop()
      start()
    }

    @JvmStatic
    fun send(message: Message<*>?) {
      val manager = instance
      // With no instance or no open connection the message is dropped with a warning, and nothing
      // is queued.
      if (manager == null || !manager.connected) {
        Timber.w("连接不存在无法发送消息")
      } else {
        val text = JsonUtils.toJson(message!!)
        Timber.d("发送消息: $text")
        manager.webSocket.send(text)
      }
    }

  }

  /**
   * Returns without connecting when there is no user, no blm_token cookie, or a connection already
   * open or pending.
   */
  fun connect() {
    if (AppData.currentUser == null) {
      Timber.d("用户未登录")
      return
    }
    val url = ApiProvider.cookieJar.loadForRequest(ApiProvider.baseUrl.toHttpUrl())
      .find { it.name == "blm_token" }
    Timber.d("cookie: ${url?.name}")
    if (url == null) {
      Timber.d("没有blmToken")
      return
    }
    // The token is read again from cookies on every attempt, so a refreshed cookie is used by the
    // next reconnect.
    AppData.blmToken = url.value
    Timber.d("blmToken:%s", "***")
    if (connected) {
      Timber.d("连接已存在")
      return
    } else if (connecting) {
      Timber.d("正在连接中")
      return
    } else {
      // Set before the socket is built, so a timer tick during this attempt returns early.
      connecting = true
    }
    val wsUrl = ("${ApiProvider.apiUrls[urlIndex]}ws?" +
      "blmToken=${AppData.blmToken}&" +
      "userId=${AppData.currentUser!!.id}&" +
      "preCloseTime=${Uri.encode(DateUtils.formatDateTimeSeconds(lastCloseTime))}")
      .replace("http://", "ws://")
    // 日志中隐藏令牌
    val maskedUrl = wsUrl.replace("blmToken=${AppData.blmToken}", "blmToken=***")
    Timber.d("wsUrl:%s", maskedUrl)
    ApiLogger.debug("WebSocket 开始连接 $maskedUrl")
    val listener = ManagerSocketListener(this)
    val socket = WebSocketClient(wsUrl, listener)
    // Both references are set before socket.connect(), so the first callback already sees this
    // socket as current.
    listener.socket = socket
    this.webSocket = socket
    socket.connect()
  }

  /**
   * Call and chat protocols are tested first through the Protocol helpers, and each remaining code
   * maps to one event. Codes that match no branch are dropped. The body is decoded as a String,
   * RedPacketMessage or BroadcastMessage, as each branch needs.
   */
  fun dispatchMessage(message: InMessage) {
    if (Protocol.isCall(message.protocol)) {
      EventBus.getDefault().post(CallEvent(message))
    } else if (Protocol.isChat(message.protocol)) {
      EventBus.getDefault().post(ChatEvent(message))
    } else if (message.protocol == 504) {
      val text = JsonUtils.fromBody(message.body!!, String::class.java)
      // A null or blank body falls back to a fixed notice text.
      val msg = if (text.isNullOrBlank()) "系统维护，用户暂时下线" else text
      EventBus.getDefault().post(MaintenanceEvent(msg))
    } else if (message.protocol == 503) {
      val text = JsonUtils.fromBody(message.body!!, String::class.java)
      EventBus.getDefault().post(PopupEvent(PopupMessage(text, 0x01)))
    } else if (message.protocol == 507) {
      val text = JsonUtils.fromBody(message.body!!, String::class.java)
      EventBus.getDefault().post(PopupEvent(PopupMessage(text, 0x02)))
    } else if (message.protocol == 505) {
      val text = JsonUtils.fromBody(message.body!!, String::class.java)
      EventBus.getDefault().post(NoticeEvent(text))
    } else if (message.protocol == 506){
      // 506 posts an EmptyHolder that carries no payload.
      EventBus.getDefault().post(EmptyHolder())
    } else if (message.protocol == 510) { //红包推送
      val text = JsonUtils.fromBody(message.body!!, RedPacketMessage::class.java)
      EventBus.getDefault().post(RedPacketMessageHolder(text))
    } else if (message.protocol == 520) { //广播推送
      val log = message.body.toString()+ "--------------------------"
      Timber.d(log)
      val msg = JsonUtils.fromBody(message.body!!, BroadcastMessage::class.java)
      // 520 and 521 both post a BroadcastHolder; 520 also logs the raw body first.
      EventBus.getDefault().post(BroadcastHolder(msg))
    } else if (message.protocol == 521) { //广播推送
      val msg = JsonUtils.fromBody(message.body!!, BroadcastMessage::class.java)
      EventBus.getDefault().post(BroadcastHolder(msg))
    }
  }

  /**
   * The first retry comes after 1 s and then every 5 s: a drop at t=0 retries at 1, 6 and 11 s
   * until onOpen cancels the timer. While an attempt is pending, each tick's connect() returns
   * early.
   */
  fun scheduleReconnect() {
    if (!manualClose && reconnectTimer == null) {
      reconnectTimer = Timer().apply {
        scheduleAtFixedRate(ReconnectTask(this@WebSocketManager), 1000, 5000)
      }
    }
  }

}
