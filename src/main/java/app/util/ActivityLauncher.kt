/*
 * Opens the app's screens from anywhere in the process, whether or not an activity is currently
 * shown. Each launcher starts from the top activity in ActivityStack when there is one, and
 * otherwise from the application context with FLAG_ACTIVITY_NEW_TASK. Most launchers put their
 * arguments in a Bundle under string keys, and the target screen must read them back under the
 * same names. handleCall is the incoming-call path: when the device is locked, or on Android 10+
 * while the app is in the background, it stores the call in AppData.startExtra, finishes open
 * activities and posts a notification that leads to WelcomeActivity; otherwise it settles any call
 * screen already on top and opens the video or voice screen directly. openUrl is the only launcher
 * that takes the caller's context and reports failure back to it.
 */
package app.util

import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.api.StartExtra
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.social.GiftQuery
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.VideoCallActivity
import tech.telbebex.livechat.app.call.VoiceCallActivity
import tech.telbebex.livechat.app.common.WebViewActivity
import tech.telbebex.livechat.app.me.TheenModeActivity
import tech.telbebex.livechat.app.me.TheenModePassActivity
import tech.telbebex.livechat.app.me.UserProfileActivity
import tech.telbebex.livechat.app.money.DepositActivity
import tech.telbebex.livechat.app.money.PointStoreActivity
import tech.telbebex.livechat.app.money.TaskActivity
import tech.telbebex.livechat.app.money.VipActivity
import tech.telbebex.livechat.app.money.WithdrawBindActivity
import tech.telbebex.livechat.app.other.FeedbackActivity
import tech.telbebex.livechat.app.other.InformActivity
import tech.telbebex.livechat.app.other.WelcomeActivity
import tech.telbebex.livechat.app.social.chat.ChatActivity
import tech.telbebex.livechat.app.social.gift.GiftRecordActivity
import tech.telbebex.livechat.app.user.SignInActivity
import tech.telbebex.livechat.app.user.UserHomeActivity
import app.base.AppContext
import app.call.CallBaseActivity
import app.call.CallViewModel
import timber.log.Timber
import app.ui.util.LogSink

/**
 * Holds no state of its own; every launcher reads ActivityStack again on each call, so the result
 * depends on which activity is on top at that moment.
 */
object ActivityLauncher {

    fun startMain() {
        // When an activity is on top, the new screen joins that activity's task; when none is, the
        // application context is used and the warning below records the fallback.
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", MainActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, MainActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            // An intent started from the application context rather than an activity needs a new
            // task, and the framework requires this flag in that case; the same rule is repeated
            // in every launcher below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", MainActivity::class.java.simpleName)
    }

    /**
     * The callType parameter picks the screen (1 video, anything else voice), while callJson is
     * passed through unparsed to the call screen. When fromNotification is true, the lock and
     * background check is skipped, so a call reached from the notification opens its screen
     * directly.
     */
    fun handleCall(callType: Int, callJson: String, fromNotification: Boolean) {
        val keyguardManager =
            AppContext.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        Timber.d(
            "isKeyguardLocked:%b sdk:%d foreground:%b fromNotification:%b",
            keyguardManager.isKeyguardLocked, Build.VERSION.SDK_INT, ActivityStack.isForeground, fromNotification
        )
        if (!fromNotification) {
            // Android 10 (Q) and later limits starting activities from the background, so a
            // notification is posted instead. For example, on an unlocked SDK 29 device with the
            // app in the background, a notification is posted; on SDK 28 in the same state, the
            // call screen is launched directly. A locked screen takes the notification path on
            // every version.
            if (keyguardManager.isKeyguardLocked || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !ActivityStack.isForeground)) {
                // The call JSON is parsed only here, and only to choose the notification text.
                val call = JsonUtils.fromJson<Call>(
                    callJson, Call::class.java
                )

                val title: String
                val body: String
                // The texts come from the parsed call's own type, not from the callType parameter:
                // type 2 gets the voice texts and any other value gets the video texts.
                if (2 == call.type) {
                    title = "语音邀请"
                    body = "邀请你语音"
                } else {
                    title = "视频邀请"
                    body = "邀请你视频"
                }

                // The notification intent carries no extras, so the call is kept in
                // AppData.startExtra under kind 1 for the screen opened from the notification to
                // pick up.
                val startExtra = StartExtra(1, callJson)
                AppData.startExtra = startExtra

                val intent = Intent(AppContext.getAppContext(), WelcomeActivity::class.java)
                // Needs a new task because it is built from the application context while the app
                // may have no visible activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

                Timber.d("发送通知")

                // Open activities are finished before the notification is posted, so tapping it
                // starts WelcomeActivity in a fresh task rather than returning to a stale screen.
                ActivityStack.finishActivities(true)
                LogSink.notifyUser(AppContext.getAppContext(), title, body, intent)
                return
            }
        }

        val topActivity = ActivityStack.currentActivity
        // A safe cast, so this is null both when no activity is on top and when the top activity
        // is not a call screen; in either case the new call opens directly.
        val callBaseActivity = topActivity as? CallBaseActivity<*, *>
        if (null != callBaseActivity) {
            // Every CallBaseActivity is expected to hold a CallViewModel here; any other view
            // model type fails this cast with an exception.
            val viewModel = callBaseActivity.viewModel as CallViewModel
            // 3 means the previous call has ended
            if (viewModel.callState != 3) {
                Timber.w("呼叫未结束，拒绝新呼叫")
                // While a call is still in progress, the incoming call is refused through the
                // existing call screen and no new screen is opened.
                callBaseActivity.rejectCall()
                return
            } else {
                // An ended call screen still on top is finished before the new one starts, so it
                // does not stay underneath the new call.
                callBaseActivity.finish()
                Timber.d("结束呼叫，callActivity: %s", callBaseActivity)
            }
        }

        Timber.d("直接唤起呼叫")
        // Same mapping as the notification path: 1 opens video, and 2 or any other value opens
        // voice.
        if (1 == callType) {
            startVideoCall(callJson)
        } else {
            startVoiceCall(callJson)
        }
    }

    /**
     * Incoming calls carry the whole call JSON under "callJson", whereas outgoing calls from
     * startCall carry only "receiverId".
     */
    private fun startVoiceCall(callJson: String) {
        val bundle = Bundle()
        bundle.putString("callJson", callJson)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", VoiceCallActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, VoiceCallActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", VoiceCallActivity::class.java.simpleName)
    }

    private fun startVideoCall(callJson: String) {
        val bundle = Bundle()
        bundle.putString("callJson", callJson)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", VideoCallActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, VideoCallActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        Timber.d("start activity: %s", VideoCallActivity::class.java.simpleName)
    }

    fun startSignIn() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", SignInActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, SignInActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", SignInActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startUserHome(userId: String) {
        // Reserved users have no home page and are sent to chat instead, which means startChat's
        // self check also applies to them.
        if (User.isReservedUser(userId)) {
            startChat(userId)
            return
        }
        val bundle = Bundle()
        bundle.putString("userId", userId)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", UserHomeActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, UserHomeActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", UserHomeActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startChat(userId: String) {
        // Only logs the id; it has no effect on the navigation.
        Timber.d("=========" + userId + "========")
        val currentUser = AppData.currentUser
        // This requires a signed-in user; if AppData.currentUser is null, the !! throws a
        // NullPointerException before any screen opens.
        if (currentUser!!.id == userId) {
            UiUtils.showToastWithDefaultDuration("不要和自己聊天")
            return
        }

        // Chat is opened through ChatActivity's own start method, not through the context and flag
        // pattern used by the other launchers.
        ChatActivity.start(userId)
    }

    @JvmStatic
    @JvmOverloads
    fun startDeposit(buyVip: Boolean = false) {
        val bundle = Bundle()
        // The flag travels under the key "buyVip", and DepositActivity must read it back under
        // that same key.
        bundle.putBoolean("buyVip", buyVip)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", DepositActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, DepositActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", DepositActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startVip() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", VipActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, VipActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", VipActivity::class.java.simpleName)
    }

    /**
     * Behaves like the other launchers, including the new-task fallback, but logs nothing, whether
     * or not it falls back.
     */
    fun startFeedback() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        val intent = Intent(context, FeedbackActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun startGiftRecord(giftQuery: GiftQuery) {
        // The query's three fields are copied into separate extras: userId as a String, received
        // as a Boolean and dynamicId as a Long.
        val userId = giftQuery.userId
        val bundle = Bundle()
        bundle.putString("userId", userId)
        val received = giftQuery.received
        bundle.putBoolean("received", received)

        val dynamicId = giftQuery.dynamicId
        bundle.putLong("dynamicId", dynamicId)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", GiftRecordActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, GiftRecordActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", GiftRecordActivity::class.java.simpleName)
    }

    fun startUserProfile() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", UserProfileActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, UserProfileActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", UserProfileActivity::class.java.simpleName)
    }

    fun startTheenMode() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", TheenModeActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, TheenModeActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", TheenModeActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startTheenModePass(checkPass: Boolean) {
        val bundle = Bundle()
        // The checkPass flag is stored under the key "arg_action", not under its own name.
        bundle.putBoolean("arg_action", checkPass)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", TheenModePassActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, TheenModePassActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", TheenModePassActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startWebView(url: String, title: String) {
        val bundle = Bundle()
        // Both the URL and the page title are passed as plain strings for WebViewActivity to read.
        bundle.putString("url", url)
        bundle.putString("title", title)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", WebViewActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, WebViewActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", WebViewActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startWithdrawBind(channel: Int) {
        val bundle = Bundle()
        // The channel number is passed unchanged as an Int extra under "channel".
        bundle.putInt("channel", channel)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", WithdrawBindActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, WithdrawBindActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", WithdrawBindActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startDepositDefault() {
        // Equivalent to startDeposit(false); it gives callers an explicit named entry point
        // without an argument.
        startDeposit()
    }

    @JvmStatic
    fun startInform(userId: String) {
        val bundle = Bundle()
        // The reported user's id travels under "userId", the same key that startUserHome and
        // startGiftRecord use.
        bundle.putString("userId", userId)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", InformActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, InformActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", InformActivity::class.java.simpleName)
    }

    fun startTask() {
        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", TaskActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, TaskActivity::class.java)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", TaskActivity::class.java.simpleName)
    }

    fun startPointStore(showGold: Boolean) {
        val bundle = Bundle()
        // The showGold flag is stored under the key "from", so the receiving screen reads it by
        // that name.
        bundle.putBoolean("from", showGold)

        val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
        if (null == ActivityStack.currentActivity) {
            Timber.w("当前没有activity, %s", PointStoreActivity::class.java.simpleName)
        }

        val intent = Intent()
        intent.setClass(context, PointStoreActivity::class.java)
        intent.putExtras(bundle)
        if (null == ActivityStack.currentActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
        Timber.d("start activity: %s", PointStoreActivity::class.java.simpleName)
    }

    @JvmStatic
    fun startCall(callType: Int, receiverId: String) {
        if (1 == callType) {
            val bundle = Bundle()
            bundle.putString("receiverId", receiverId)

            val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
            if (null == ActivityStack.currentActivity) {
                Timber.w("当前没有activity, %s", VideoCallActivity::class.java.simpleName)
            }

            val intent = Intent()
            intent.setClass(context, VideoCallActivity::class.java)
            intent.putExtras(bundle)
            if (null == ActivityStack.currentActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            Timber.d("start activity: %s", VideoCallActivity::class.java.simpleName)
        } else {
            val bundle = Bundle()
            bundle.putString("receiverId", receiverId)

            val context = ActivityStack.currentActivity ?: AppContext.getAppContext()
            if (null == ActivityStack.currentActivity) {
                Timber.w("当前没有activity, %s", VoiceCallActivity::class.java.simpleName)
            }

            val intent = Intent()
            intent.setClass(context, VoiceCallActivity::class.java)
            intent.putExtras(bundle)
            if (null == ActivityStack.currentActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            Timber.d("start activity: %s", VoiceCallActivity::class.java.simpleName)
        }
    }

    /**
     * Returns true when some app accepted the ACTION_VIEW intent. It returns false and shows
     * noHandleToast only when no app can handle the URI, for example a mailto: link on a device
     * without a mail app; other exceptions from startActivity are not caught.
     */
    fun openUrl(context: Context, url: String, noHandleToast: String): Boolean {
        var success = true
        try {
            // No NEW_TASK flag is added here, so the given context must be able to start
            // activities by itself, as an activity context can.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            success = false
            UiUtils.showToastWithDefaultDuration(noHandleToast)
            Timber.d("唤起 url:%s 失败", url)
        }

        return success
    }
}
