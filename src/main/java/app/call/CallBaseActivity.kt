/*
 * Runs the ringing, connected and ended phases of a voice or video call screen, driven by the
 * integer call state that the view model publishes. initViews drops an already-canceled incoming
 * call, sets the window flags, lets the subclass build its content through createContent, and then
 * observes the view model. State 1 starts the ringtone, vibration and a 60 s timeout timer. State
 * 2 runs startCall, which starts a 5 s keep-alive timer, creates and joins the RtcEngine channel,
 * registers a headset receiver and starts the chronometer. The end, cancel and reject paths, and
 * onDestroy, all go through releaseCall, so it nulls each resource it frees and swallows any
 * failure, which lets it be called more than once.
 */
package app.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import app.base2.BaseActivity
import app.order.timer.CommonAlertDialog
import app.socket.WebSocketManager
import app.util.JsonUtils
import app.util.SoundSettings
import app.util.StringUtils
import app.util.UiUtils
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.chat.CallRecordMessage
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.VideoCallActivity
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * Subclasses supply createContent and may override releaseCall, startCall, handleResponse,
 * toggleMute and createEventHandler.
 */
abstract class CallBaseActivity<M : CallViewModel, B : ViewDataBinding> : BaseActivity<M, B>() {
    @JvmField
    var avatarImage: ImageView? = null

    /**
     * 通话时的计时器
     */
    lateinit var timerConnect: Chronometer
    /**
     * Created fresh each time state 1 arrives, and cancelled and nulled both when the call
     * connects and in releaseCall.
     */
    var ringTimeoutTimer: CountDownTimer? = null
    /**
     * The timer and the task are always set together in startCall and cleared together by
     * cancelKeepAlive.
     */
    var keepAliveTimer: Timer? = null
    var keepAliveTask: TimerTask? = null
    var ringtonePlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    /**
     * Registered only in startCall after the channel join. When it was never registered,
     * releaseCall's unregisterReceiver throws, and the catch absorbs it because it is the last
     * step.
     */
    var headsetReceiver: HeadsetReceiver? = null
    /**
     * Reset to 0 when a call connects and incremented on each confirmed hang-up. Once it is above
     * 0, hangUp skips the polite end message and offers only the forced local end.
     */
    var hangupRetries = 0
    /**
     * Set before cancelCall moves to state 4, so the state-4 observer does not show the "other
     * side cancelled" toast for our own cancel. It is reset when ringing starts.
     */
    var cancelledByUser = false

    @JvmField
    var ringCount = 0

    @JvmField
    var rtcEngine: RtcEngine? = null

    override fun initViews() {
        Timber.d("创建呼叫, callActivity:%s", this)
        AppData.startExtra?.let {
            if (it.type == 1) {
                // Only an extra of type 1 is parsed here. Clearing it right after parsing means a
                // later launch of this screen does not process the same call again.
                val incoming = JsonUtils.fromJson(it.json!!, Call::class.java)
                // 立即清空，以免下次启动这个页面时重复处理
                AppData.startExtra = null
                if (incoming.canceled) {
                    UiUtils.showToast("对方取消了通话邀请")
                    finish()
                    return
                }
            }
        }
        //keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 禁止截屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // create activity
        createContent()
        viewModel.oneShotResultLiveData.observe(this, {
            handleResponse(it)
        })
        viewModel.callResult.observe(this) {
            if (!it.isSuccess) {
                finishWithMessage(it.message)
            }
        }
        // States 4 and 5 both finish the screen and show a video or voice toast, picked by whether
        // callType is 1. Unknown states are only logged.
        viewModel.callStateLive.observe(this) { newState: Int? ->
            when (newState) {
                1 -> {
                    binding.setVariable(BR.viewModel, viewModel)
                    // notifyId is treated as set only when positive, so 0 or a negative value
                    // cancels nothing.
                    if (AppData.notifyId > 0) {
                        ApiLogger.info(
                            StringBuilder().append("取消通知 notifyId:")
                                .append(AppData.notifyId).toString()
                        )
                        NotificationManagerCompat.from(this).cancel(AppData.notifyId)
                    }
                    cancelledByUser = false
                    if (SoundSettings.soundEnabled) {
                        // Stopping first releases the player from an earlier state-1 event, so a
                        // repeated state 1 does not leave two players running.
                        stopRingtone()
                        ringtonePlayer = MediaPlayer.create(this, R.raw.ring)
                        ringtonePlayer?.setOnCompletionListener(MediaCompletionListener(this))
                        ringtonePlayer?.start()
                    }
                    if (viewModel.isIncoming && SoundSettings.vibrateEnabled) {
                        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // The pattern waits 1000 ms, vibrates 1000 ms, pauses 2000 ms and vibrates
                        // 50 ms. Repeat index 0 loops the whole pattern until stopVibration
                        // cancels it.
                        vibrator?.vibrate(longArrayOf(1000, 1000, 2000, 50), 0)
                    }
                    // A repeated state 1 replaces the timer instead of stacking a second one.
                    ringTimeoutTimer?.cancel()
                    ringTimeoutTimer = CallTimeoutTimer(this, 60000L, 60000L)
                    ringTimeoutTimer!!.start()
                }
                2 -> {
                    binding.setVariable(BR.viewModel, viewModel)
                    startCall()
                }
                3 -> {
                    binding.setVariable(BR.viewModel, viewModel)
                    releaseCall()
                    ApiLogger.info(
                        StringBuilder().append("通话结束 callId:").append(viewModel.callId)
                            .toString()
                    )
                }
                5 -> {
                    if (viewModel.callType == 1) {
                        finish()
                        releaseCall()
                        UiUtils.showToast("对方拒绝了视频邀请", 0)
                    } else {
                        finish()
                        releaseCall()
                        UiUtils.showToast("对方拒绝了语音邀请", 0)
                    }
                }
                4 -> {
                    // This branch skips both teardown and toast when the cancel came from
                    // cancelCall, which has already released and finished.
                    if (!cancelledByUser) {
                        if (viewModel.callType == 1) {
                            finish()
                            releaseCall()
                            UiUtils.showToast("对方取消了视频邀请", 0)
                        } else {
                            finish()
                            releaseCall()
                            UiUtils.showToast("对方取消了语音邀请", 0)
                        }
                    }
                }
                else -> {
                    Timber.w("未知状态, callId:%s state:%d", viewModel.callId, newState)
                    ApiLogger.info(
                        StringBuilder().append("未知状态, callId:").append(viewModel.callId)
                            .append(" state:").append(newState).toString()
                    )
                }
            }
        }
        viewModel.balanceTextLive.observe(this) {
            binding.setVariable(BR.viewModel, viewModel)
        }

        // rebind variables
        binding.setVariable(BR.activity, this)
        binding.setVariable(BR.clickListener, this)
    }

    /**
     * 取消通话
     */
    fun cancelCall() {
        ApiLogger.info(
            StringBuilder().append("取消通话 callId:").append(viewModel.callId).toString()
        )
        cancelledByUser = true
        // The cancelledByUser flag must be set before this call, because the state-4 observer
        // reads it when setState(4) notifies it.
        viewModel.setState(4)
        sendEndRecord()
        releaseCall()
        finish()
    }

    /**
     * 释放通话资源
     */
    open fun releaseCall() {
        Timber.d("clear activity: %s", this)
        try {
            // RtcEngine.destroy is static and tears down the shared engine instance, so the field
            // is nulled so that later releases skip the leave and destroy.
            if (rtcEngine != null) {
                rtcEngine!!.leaveChannel()
                RtcEngine.destroy()
                Timber.d("销毁 mRtcEngine: %s", rtcEngine)
                rtcEngine = null
            }
            stopRingtone()
            stopVibration()
            if (ringTimeoutTimer != null) {
                ringTimeoutTimer!!.cancel()
                ringTimeoutTimer = null
            }
            cancelKeepAlive()
            unregisterReceiver(headsetReceiver)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Finishes before releasing. The toast shows the message even after finish has been requested.
     */
    fun finishWithMessage(message: String) {
        finish()
        releaseCall()
        UiUtils.showToast(message, 0)
    }

    open fun createEventHandler(): IRtcEngineEventHandler {
        return EngineEventListener()
    }

    // 挂断通话
    fun hangUp(firstTime: Boolean) {
        stopRingtone()
        stopVibration()
        if (WebSocketManager.isConnected && hangupRetries <= 0) {
            // 弹出提示
            if (firstTime) {
                // The dialog only counts the attempt and sends the end message. The screen stays
                // open until a later state change or a forced end.
                CommonAlertDialog(this).also {
                    it.setTitle("结束通话")
                    it.setMessage("你是否要结束通话?")
                    it.setConfirmButton("结束") {
                        hangupRetries += 1
                        userEndCall()
                    }
                    it.setCancelButton {}
                    it.show()
                }
                return
            } else {
                hangupRetries += 1
                userEndCall()
                return
            }
        }
        // The wording depends only on the socket state. hangupRetries > 0 with a live connection
        // lands on the plain "force end" text.
        val message = if (!WebSocketManager.isConnected) {
            "无法连接服务器，强制结束通话？"
        } else {
            "强制结束通话?"
        }
        CommonAlertDialog(this).also {
            it.setTitle("结束通话")
            it.setMessage(message)
            it.setConfirmButton("结束") {
                ApiLogger.info(
                    StringBuilder().append("强制结束通话 callId:").append(viewModel.callId)
                        .toString()
                )
                hangupRetries += 1
                // A forced end sends nothing to the other side. It only frees local resources and
                // closes the screen.
                releaseCall()
                finish()
            }
            it.setCancelButton {}
            it.show()
        }
    }

    abstract fun createContent()

    /**
     * 接听或发出通话邀请
     */
    fun startOutgoingCall() {
        // Users with funDisabled get an information dialog whose button just closes the screen,
        // and no call is started.
        if (AppData.currentUser!!.funDisabled) {
            val dialog = CommonAlertDialog(this)
            dialog.setTitle("功能限制")
            dialog.setMessage("您暂时无法使用此功能")
            dialog.setConfirmButton("我知道了") { finish() }
            dialog.show()
            return
        }

        //有呼叫信息, 意味着在接听呼叫
        val incomingExtra = intent.getStringExtra("callJson")
        // A non-empty "callJson" extra means this screen was opened to answer a call. Otherwise
        // "receiverId" names the user to call.
        if (!StringUtils.isEmpty(incomingExtra)) {
            handleIncomingCall(incomingExtra!!)
        } else {
            //没有呼叫信息, 意味着在发出呼叫
            val receiverId = intent.getStringExtra("receiverId")
            if (receiverId == AppData.currentUser?.id) {
                finish()
                releaseCall()
                UiUtils.showToast("无法呼叫自己", 0)
                return
            }
            ApiLogger.info(
                StringBuilder().append("发出通话邀请 receiverId:").append(receiverId)
                    .toString()
            )
            val userId = receiverId!!
            // The result arrives later in handleResponse under protocol 5, which then decides
            // whether to send the invitation.
            viewModel.launchWithLoading {
                viewModel.getCallUser(userId)
            }
        }
    }

    /**
     * Protocol 5 carries the looked-up callee. The checks run in this order: the callee has
     * blocked us, we have blocked the callee, then the callee's showVideo switch. Only a callee
     * that passes all three gets an invitation.
     */
    open fun handleResponse(r: Response<Any>) {
        when (r.protocol) {
            5 -> {
                val callUserR: Response<User?> = r.data as Response<User?>
                if (!callUserR.isSuccess) {
                    finishWithMessage(callUserR.message)
                } else {
                    val callUser: User? = callUserR.data
                    if (callUser!!.isMeBlack) {
                        //被对方拉黑了
                        finish()
                        releaseCall()
                        UiUtils.showToast("对方拒绝了通话邀请", 0)
                    } else if (callUser.isBlack) {
                        //拉黑了对方
                        finish()
                        releaseCall()
                        UiUtils.showToast("无法和黑名单用户通话", 0)
                    } else if (!callUser.showVideo) {
                        // 用户开关控制
                        finishWithMessage("无法和" + callUser.nickname + "通话")
                    } else {
                        // The call type is chosen by concrete class: VideoCallActivity invites
                        // with type 1 and any other subclass with type 2, matching the callType ==
                        // 1 video checks elsewhere.
                        if (this is VideoCallActivity) {
                            // 发出通话邀请
                            viewModel.launchWithLoading {
                                viewModel.inviteCall(
                                    callUser.id,
                                    1
                                )
                            }
                        } else {
                            // 发出通话邀请
                            viewModel.launchWithLoading {
                                viewModel.inviteCall(
                                    callUser.id,
                                    2
                                )
                            }
                        }
                    }
                }
            }
            // Protocol 7 ends the call locally and tells the user the network is unstable.
            7 -> {
                finish()
                releaseCall()
                UiUtils.showToast("网络不稳定，通话结束", 0)
            }
        }
    }

    /**
     * 处理接听邀请
     */
    fun handleIncomingCall(incomingExtra: String) {
        val incomingCall = JsonUtils.fromJson(incomingExtra, Call::class.java)

        if (System.currentTimeMillis() - incomingCall.createdAt.time > 60000) {
            // 1分钟内才允许接听
            finish()
            releaseCall()
            UiUtils.showToast("呼叫已超时", 0)
            ApiLogger.info(
                StringBuilder().append("收到通话邀请 senderId:").append(incomingCall.senderId)
                    .append(" callId:").append(incomingCall.id).append(" 呼叫超时")
                    .toString()
            )
            return
        }
        ApiLogger.info(
            StringBuilder().append("收到通话邀请 senderId:").append(incomingCall.senderId)
                .append(" callId:").append(incomingCall.id).toString()
        )
        //初始化 receivingCall 参数
        if (AppData.currentUser!!.isLiver) {
            viewModel.setupCall(incomingCall, true, true)
        } else {
            viewModel.setupCall(incomingCall, true, false)
        }
    }

    //进入通话前就拒绝了通话
    fun rejectCall() {
        ApiLogger.info(
            StringBuilder().append("拒绝通话 callId:").append(viewModel.callId)
                .append(" senderId:")
                .append(viewModel.currentCall!!.senderId).toString()
        )

        // 通知对方
        val message = Message(102, viewModel.callId)
        message.senderId = viewModel.currentCall!!.receiverId
        message.receiverId = viewModel.currentCall!!.senderId
        WebSocketManager.send(message)
        releaseCall()
        finish()
    }

    //主动结束通话
    fun sendEndRecord() {
        // 通知对方
        val message = Message(103, viewModel.callId)
        message.senderId = viewModel.currentCall!!.senderId
        message.receiverId = viewModel.currentCall!!.receiverId
        WebSocketManager.send(message)
        // 插入通话挂断的记录
        val callRecord = Message<Any>(6, CallRecordMessage(viewModel.callType, 4))
        viewModel.sendMessage(callRecord)
    }

    /**
     * This method releases nothing by itself. It stops keep-alive, sends a type-104 message
     * addressed to callUser, and marks loading so the controls stop taking clicks. Teardown comes
     * later through releaseCall from another path.
     */
    fun userEndCall() {
        cancelKeepAlive()

        // 通知服务器
        val message = Message(104, viewModel.callId)
        message.senderId = viewModel.requireCurrentUser().id
        message.receiverId = viewModel.callUser!!.id
        WebSocketManager.send(message)
        ApiLogger.info(
            StringBuilder().append("用户结束通话 callId:").append(viewModel.callId)
                .toString()
        )
        // 设置为不可点击
        viewModel.loadingLiveData.value = true
    }

    /**
     * 在回调函数中启动这个方法表示真正开始了通话
     */
    open fun startCall() {
        ApiLogger.info(
            StringBuilder().append("开始通话 callId:").append(viewModel.callId).toString()
        )
        stopRingtone()
        stopVibration()
        hangupRetries = 0
        cancelKeepAlive()
        // The task runs on the Timer's own thread, first after 5000 ms and then every 5000 ms, and
        // hands off to sendKeepAlive.
        keepAliveTask = object : TimerTask() {
            override fun run() {
                sendKeepAlive(this@CallBaseActivity)
            }
        }
        keepAliveTimer = Timer()
        keepAliveTimer!!.schedule(keepAliveTask, 5000, 5000)
        var rtcReady = false
        try {
            val appConfig = AppData.appConfig!!
            rtcEngine = RtcEngine.create(baseContext, appConfig.agoraAppId, createEventHandler())
            // Only callType 1 switches the engine to the live-broadcasting profile as broadcaster
            // and turns on video. Other types keep the engine defaults.
            if (viewModel.callType == 1) {
                rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
                rtcEngine?.enableVideo()
            }
            Timber.d("初始化, mRtcEngine: %s", rtcEngine)
            rtcReady = true
        } catch (e: Exception) {
            Timber.e(e, "RTC初始化失败")
            finish()
            releaseCall()
            UiUtils.showToast("RTC初始化失败", 0)
        }
        // If the engine failed to start, the screen has already been finished and released.
        // Returning here avoids joining a channel with no engine.
        if (!rtcReady) {
            return
        }
        Timber.d(
            "开始通话 callId:%d callType:%d channel:%s",
            viewModel.callId,
            viewModel.callType,
            viewModel.channelId
        )
        // Joins with a null token and an empty info string. The channel uid comes from converting
        // the current user's userId() to an Int.
        rtcEngine?.joinChannel(
            null,
            viewModel.channelId,
            "",
            viewModel.requireCurrentUser().userId().toInt()
        )
        headsetReceiver = HeadsetReceiver(rtcEngine!!)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.HEADSET_PLUG")
        registerReceiver(headsetReceiver, intentFilter)
        // 通话成功
        if (ringTimeoutTimer != null) {
            ringTimeoutTimer!!.cancel()
            ringTimeoutTimer = null
        }
        // Setting the base to the current elapsedRealtime makes the chronometer count from zero at
        // the moment the call connects.
        timerConnect.base = SystemClock.elapsedRealtime()
        //开始执行计时
        timerConnect.start()
    }

    /**
     * 停止通话保活
     */
    fun cancelKeepAlive() {
        if (keepAliveTask != null) {
            keepAliveTask!!.cancel()
            keepAliveTask = null
        }
        if (keepAliveTimer != null) {
            keepAliveTimer!!.cancel()
            keepAliveTimer = null
        }
    }

    /**
     * The player is stopped and released before being dropped, so a player is never left holding
     * its media resources.
     */
    fun stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer!!.stop()
            ringtonePlayer!!.release()
            ringtonePlayer = null
        }
    }

    fun stopVibration() {
        if (vibrator != null) {
            vibrator!!.cancel()
            vibrator = null
        }
    }

    // 切换本地静音
    open fun toggleMute() {
        viewModel.isMuted = !viewModel.isMuted
        rtcEngine?.muteLocalAudioStream(viewModel.isMuted)
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * releaseCall may already have run on the finish paths, and it is written to tolerate that.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseCall()
        ApiLogger.info(
            StringBuilder().append("callId:").append(viewModel.callId)
                .append(" onDestroy")
                .toString()
        )
    }

    /**
     * Back is consumed in states 1 and 2. While ringing, it offers to reject a received call or
     * cancel an outgoing one. While connected, it goes through hangUp(true).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            viewModel.callState == 1
        ) {
            if (viewModel.currentCall!!.received) {
                CommonAlertDialog(this).also {
                    it.setTitle("挂断")
                    it.setMessage("是否拒绝通话？")
                    it.setConfirmButton { rejectCall() }
                    it.setCancelButton {}
                    it.show()
                }
            } else {
                CommonAlertDialog(this).also {
                    it.setTitle("挂断")
                    it.setMessage("是否取消通话？")
                    it.setConfirmButton("确认取消") { cancelCall() }
                    it.setCancelButton("不取消") {}
                    it.show()
                }
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK &&
            viewModel.callState == 2
        ) {
            hangUp(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        ApiLogger.info(
            StringBuilder().append("callId:").append(viewModel.callId)
                .append(" onPause")
                .toString()
        )
    }

    /**
     * A new call payload arriving while this screen is on top is handled as a fresh incoming
     * invitation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // 当前在通话界面, 此时收到推送时通话信息, 此时认为需要再次处理这个通话
        intent?.getStringExtra("callJson")?.let {
            handleIncomingCall(it)
        }
    }

    /**
     * Listens for HEADSET_PLUG broadcasts: state 0 routes default audio to the speakerphone, and
     * state 1 routes it away. A missing "state" extra is ignored.
     */
    class HeadsetReceiver(engine: RtcEngine) : BroadcastReceiver() {
        private val engine: RtcEngine

        init {
            this.engine = engine
        }

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || !intent.hasExtra("state")) {
            } else if (intent.getIntExtra("state", 0) == 0) {
                engine.setDefaultAudioRoutetoSpeakerphone(true)
                Timber.d("耳机不存在")
            } else if (intent.getIntExtra("state", 0) == 1) {
                engine.setDefaultAudioRoutetoSpeakerphone(false)
                Timber.d("耳机存在")
            }
        }
    }

    /**
     * Default handler that only logs joins and departures. Subclasses swap it in through
     * createEventHandler.
     */
    class EngineEventListener : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            Timber.d("onUserJoined uid:%d", uid)
        }

        /**
         * 远端用户离开频道回调
         */
        override fun onUserOffline(uid: Int, reason: Int) {
            Timber.d("onUserOffline uid:%d reason:%d", uid, reason)
        }
    }

    private companion object {
        /**
         * 发送keepAlive消息
         */
        private fun sendKeepAlive(activity: CallBaseActivity<*, *>) {
            try {
                val viewModel = activity.viewModel
                if (viewModel.currentCall == null) {
                    ApiLogger.info("没在通话中")
                } else if (viewModel.callState == 2) {
                    viewModel.launchWithLoading(false) { viewModel.keepAlive() }
                    ApiLogger.info(StringBuilder().append("通话保活 callId:")
                        .append(viewModel.callId).toString())
                } else {
                    ApiLogger.info(StringBuilder().append("通话状态不对 callId:")
                        .append(viewModel.callId).append(" state:")
                        .append(viewModel.callState).toString())
                }
            } catch (t: Throwable) {
                Timber.e(t, "发送 keepAlive 失败")
            }
        }
    }
}
