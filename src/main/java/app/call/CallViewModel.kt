/*
 * Holds the state of one voice or video call and turns server call events into LiveData for the
 * call screen. setupCall must run first, because it fills currentCall, callUser and the display
 * fields and sets state 1; sendMessage and appendMessage rely on those. Call events 101 to 107
 * arrive through EventBus on the main thread and move the state to 2 (connected, price shown), 3
 * (hung up), 4 (cancelled) or 5 (rejected). Chat events from the same peer are added to messages,
 * and one-off UI signals go out through oneShotResultLiveData as Response.protocol codes.
 */
package app.call

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.chat.data.ChatRepository
import app.socket.CallEvent
import app.socket.MessageEvent
import app.socket.WebSocketManager
import app.util.ActivityStack
import app.util.DateUtils
import app.util.JsonUtils
import com.google.gson.JsonElement
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.call.MoneyUpdate
import tech.telbebex.livechat.app.api.chat.CallRecordMessage
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.GiftRecordMessage
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.VideoCallActivity
import java.util.Date
import timber.log.Timber

class CallViewModel : BaseViewModel() {

    val callResult = MutableLiveData<Response<Call>>()

    override fun registerEventBus() {
        // Must stay ahead of super.registerEventBus(), which runs with whatever value the flag holds at
        // that point.
        eventBusRegistered = true
        super.registerEventBus()
        // 获取通话 token
        launchWithLoading {
            // If the request fails, token keeps its previous value, which is null on a fresh
            // model.
            val res = ApiProvider.otherApi.getToken()
            if (res.isSuccess) {
                token = res.data!!
            }
            res
        }
    }

    @JvmField var callId = 0L
    var channelId = ""
    var token: String? = null
    var callType = 0
    var isLiverSide = false

    // 头像或者背景图
    var coverUrl = ""
    var nickname = ""
    var avatarUrl = ""
    @JvmField var hintText = ""
    @JvmField var durationText: String? = null
    var priceText = ""
    @JvmField var balanceText = ""
    @JvmField var settlementText: String? = null

    var isFirstLoad = true

    var isMuted = false
    @JvmField var videoMuted = false
    @JvmField var speakerOn = false
    @JvmField var inputVisible = false
    @JvmField var noticeVisible = false

    @JvmField var isIncoming = false

    var isCallActive = false

    var isClosed = false

    var isTimerStarted = false

    var isRinging = false

    /**
     * This plain copy stays equal to callStateLive only through setState. The 102 and 103 branches
     * write callStateLive alone, so callState can differ from it.
     */
    @JvmField var callState = 0
    val callStateLive = MutableLiveData(0)

    /**
     * This is the coin balance of the non-liver party. setupCall sets it and each 105 event
     * replaces it.
     */
    var balance = 0
    val balanceTextLive = MutableLiveData<String>()
    var startedAt = Date()
    @JvmField var callUser: User? = null
    var currentCall: Call? = null
    @JvmField var price = 0
    /**
     * It starts as an empty list, which appendMessage depends on. The same list instance is
     * changed in place and posted again.
     */
    val messages = MutableLiveData<MutableList<Message<Any>>>(mutableListOf())

    /**
     * Tags the message with the peer (callUser) and the current user, adds it and posts the list
     * again. postValue may be called from any thread. callUser must already be set by setupCall.
     */
    fun appendMessage(message: Message<Any>) {
        val all = messages.value
        all!!.add(message.apply {
            chatUser = ChatUser(callUser!!)
            currentUser = requireCurrentUser()
        })
        messages.postValue(all)
    }

    fun requireCurrentUser(): User = AppData.currentUser!!

    fun sendMessage(message: Message<Any>) {
        // Time, sender and receiver are filled first, so the same completed message goes to the
        // last-message store, the socket and the local list. currentCall.callUserId picks the
        // receiver from the current user's id.
        launchWithLoading(false) {
            message.createdAt = Date()
            message.senderId = requireCurrentUser().id
            message.receiverId = currentCall!!.callUserId(requireCurrentUser().id)
            ChatRepository.updateLastMessage(message)
            WebSocketManager.send(message)
            appendMessage(message)
        }
    }

    fun setupCall(call: Call, isIncoming: Boolean, isLiverSide: Boolean) {
        Timber.d("呼叫信息, call:%s", call)

        this.currentCall = call
        callId = call.id
        channelId = call.channel
        this.callType = call.type
        this.price = call.price
        this.isIncoming = isIncoming
        this.isLiverSide = isLiverSide
        this.callUser = call.getCallUser(requireCurrentUser().id)

        coverUrl = call.cover

        // An incoming call shows the sender, an outgoing one the receiver. callType 1 selects the
        // video invite text and any other value the voice text.
        if (isIncoming) {
            avatarUrl = call.sender!!.avatar
            nickname = call.sender!!.nickname
            hintText = if (callType == 1) "邀请你进行视频通话" else "邀请你进行语音通话"
        } else {
            avatarUrl = call.receiver!!.avatar
            nickname = call.receiver!!.nickname
            hintText = "等待对方接听"
        }

        // 余额取非主播一方的
        balance = if (call.liverId == call.senderId) {
            // With liverId 7 and senderId 7 the receiver is the other party, so its buyCoin is
            // used. If the two ids differ, the sender's buyCoin is used.
            call.receiver!!.buyCoin
        } else {
            call.sender!!.buyCoin
        }
        // balanceTextLive is published before state 1 reaches observers.
        updateBalance()
        setState(1)
    }

    /**
     * LiveData.value must be set on the main thread. This method keeps callState and callStateLive
     * equal.
     */
    fun setState(state: Int) {
        this.callState = state
        callStateLive.value = state
    }

    /** The callee answered (101 sent); the call connects when the server's 101 comes back. */
    fun onCallAnswered() {
        isCallActive = true
    }

    /**
     * Moves to state 2. The liver side shows the peer's nickname. The other side shows the
     * per-minute price, so price 30 becomes 价格：30, then moneyName, then /分钟.
     */
    fun showPrice() {
        setState(2)
        priceText = if (isLiverSide) {
            String.format("昵称：%s", nickname)
        } else {
            String.format("价格：%d%s/分钟", price, AppData.appConfig!!.moneyName)
        }
        updateBalance()
    }

    /**
     * Only the label depends on the side; the number is always balance. Each call also emits
     * Response.protocol(4), so every balance refresh sends that signal.
     */
    fun updateBalance() {
        balanceText = if (isLiverSide) {
            String.format("Ta的余额：%d", balance)
        } else {
            String.format("我的余额：%d", balance)
        }
        balanceTextLive.value = balanceText

        oneShotResultLiveData.value = Response.protocol(4)
    }

    /**
     * 处理通话相关的实时消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CallEvent) {
        val m = event.inMessage
        // Every branch except 105 and 107 decodes the id from the body and drops the event if it
        // differs from callId. Events for any other call are only logged.
        when (m.protocol) {
            101 -> {
                // 通话已接通
                val callId = JsonUtils.fromJson(m.body!! as JsonElement, Long::class.java)
                if (callId != this.callId) {
                    // 不是当前通话的消息，直接返回
                    Timber.w("收到无效 callId: $callId, 现在的 callId: ${this.callId}")
                    ApiLogger.info("收到无效 callId: $callId, 现在的 callId: ${this.callId} connectCall")
                    return
                }
                // A 101 that arrives after a 103 has already set state 4 is answered with a 502
                // message, and the call does not connect.
                if (callStateLive.value == 4) {
                    // 如果我们已经是取消状态, 则断开通话
                    Timber.d("呼叫已取消, callId: $callId")
                    val reqContent = "呼叫已取消, callId: $callId"
                    WebSocketManager.send(Message(502, reqContent))
                } else {
                    showPrice()
                }
            }
            102 -> {
                val callId = JsonUtils.fromJson(m.body!! as JsonElement, Long::class.java)
                if (callId != this.callId) {
                    // 不是当前通话的消息，直接返回
                    Timber.w("收到无效 callId: $callId, 现在的 callId: ${this.callId}")
                    ApiLogger.info("收到无效 callId: $callId, 现在的 callId: ${this.callId} rejectCall")
                    return
                }
                // 对方拒绝, 发送通话记录
                val content = CallRecordMessage(callType, 5)
                // Records the rejection in chat and posts state 5. callState is not changed here.
                sendMessage(Message(6, content))
                callStateLive.postValue(5)
            }
            103 -> {
                // 呼叫被取消
                val callId = JsonUtils.fromJson(m.body!! as JsonElement, Long::class.java)
                if (callId != this.callId) {
                    // 不是当前通话的消息，直接返回
                    Timber.w("收到无效 callId: $callId, 现在的 callId: ${this.callId}")
                    ApiLogger.info("收到无效 callId: $callId, 现在的 callId: ${this.callId} cancelCall")
                    return
                }
                // A later 101 checks this value.
                callStateLive.value = 4
            }
            104 -> {
                // 通话被挂断
                val call = JsonUtils.fromJson(m.body!! as JsonElement, Call::class.java)
                if (call.id != this.callId) {
                    // 不是当前通话的消息，直接返回
                    Timber.w("收到无效 callId: ${call.id}, 现在的 callId: ${this.callId}")
                    ApiLogger.info("收到无效 callId:${call.id}, 现在的 callId:${this.callId} hangUpCall")
                    return
                }
                // The loading indicator is cleared even when the event turns out to be a repeat.
                loadingLiveData.value = false
                // callState 3 means this call is already settled. A repeated hang-up is logged and
                // ignored, so no second record or hangUpCall is sent.
                if (callState == 3 && call.id == this.callId) {
                    Timber.w("呼叫已经结束, call:%s", call)
                    ApiLogger.info("多次收到呼叫结束消息 callId:${call.id} hangUpCall")
                    return
                }

                ApiLogger.info("收到挂断通话消息 callId:${call.id} hangUpCall")

                // The event's Call replaces currentCall, which keeps its final earnCoin, spendCoin
                // and timing fields.
                currentCall = call
                setState(3)

                // The liver side sees earnings formatted by AppData.formatMoney. The other side
                // sees the coins spent.
                settlementText = if (isLiverSide) {
                    "收入：${AppData.formatMoney(call.earnCoin)}元"
                } else {
                    String.format("花费：%d%s", call.spendCoin, AppData.appConfig!!.moneyName)
                }
                // Converts milliseconds to seconds, so a gap of 90000 ms gives 90. Both endAt and
                // connectedAt must be present.
                val dur = (call.endAt!!.time - call.connectedAt!!.time) / 1000
                durationText = "通话时长：${DateUtils.formatDuration(dur)}"
                // Only the user whose id equals senderId posts the call record, so the two sides
                // do not both send it.
                if (call.senderId == requireCurrentUser().id) {
                    val content = CallRecordMessage(callType, 3, call.timeInSeconds())
                    sendMessage(Message(6, content))
                }
                launchWithLoading { hangUpCall() }
            }
            105 -> {
                // 余额变动
                val update = JsonUtils.fromJson(m.body!! as JsonElement, MoneyUpdate::class.java)
                // The body's money value replaces balance outright.
                balance = update.money
                updateBalance()
                // balance belongs to the non-liver party, so the cached
                // AppData.currentUser.buyCoin follows it only when the current user is not the
                // liver.
                if (currentCall!!.liverId != AppData.currentUser!!.id) {
                    AppData.currentUser!!.buyCoin = update.money
                }
                updateBalance()
            }
            107 -> {
                // 通知界面
                oneShotResultLiveData.value = Response.protocol(3)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Chat events are handled only while VideoCallActivity is the current activity and
        // setupCall has set callUser.
        if (ActivityStack.currentActivity !is VideoCallActivity) {
            // 如果不在视频通话界面, 则不处理消息
            Timber.d("不在视频聊天中 ${event.message}")
            return
        }
        if (callUser == null) {
            return
        }

        val record = event.message
        val chatUserId = record.getChatUserId(requireCurrentUser().id)
        // A message is skipped when its chat partner, seen from the current user's side, is not
        // callUser.
        if (chatUserId != callUser!!.id) {
            // 收到不是当前聊天对象的消息
            Timber.d("收到不是聊天对象的记录$record, $callUser")
            return
        }

        // Every matching message marks the peer's chat as read, whatever its protocol. Only
        // protocols 1 and 7 are shown.
        launchWithLoading(false) { ChatRepository.markRead(callUser!!.id) }
        if (record.protocol == 1 || record.protocol == 7) {
            appendMessage(record)
            if (record.protocol == 7) {
                // A protocol 7 body is cast to GiftRecordMessage. A non-blank svgaUrl is passed on
                // as Response.protocol(6, url).
                val giftBody = record.body as GiftRecordMessage
                if (!giftBody.svgaUrl.isNullOrBlank()) {
                    oneShotResultLiveData.value = Response.protocol(6, giftBody.svgaUrl)
                }
            }
        }
    }
}
