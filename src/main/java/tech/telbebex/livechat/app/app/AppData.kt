package tech.telbebex.livechat.app.app

import android.graphics.Typeface

import com.tencent.mm.opensdk.openapi.IWXAPI

import app.util.JsonUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import tech.telbebex.livechat.app.api.QQUser
import tech.telbebex.livechat.app.api.StartExtra
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.api.other.AppConfig
import tech.telbebex.livechat.app.api.other.BeautySetting
import tech.telbebex.livechat.app.api.other.BeautyShape
import tech.telbebex.livechat.app.api.other.BeautySkin
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.api.wechat.UserInfo
import timber.log.Timber

object AppData {

    val dev = false

    var h5Url = ""

    var startExtra: StartExtra? = null

    const val imageMaxWidth = 1600
    const val imageMaxHeight = 1600
    var currentUser: User? = null
    /**
     * Yields 0 while no user is signed in.
     */
    val userId get() = currentUser?.id ?: 0
    var wxApi: IWXAPI? = null
    var qqUser: QQUser? = null
    var weChatUser: UserInfo? = null
    var shareUrl = ""

    const val WeChatSignIn = "WeChatSignIn"
    const val WeChatShare = "WeChatShare"
    const val WeChatCode = "WeChatCode"

    const val notifyIdStr = "notifyId"
    var notifyId = 0
    var prevNotifyId = 0

    var appConfig: AppConfig? = null
    var typeface: Typeface? = null
    @JvmField
    var beautySetting = BeautySetting(BeautySkin(), BeautyShape())
    var ads: List<Ad> = ArrayList()
    var baiduPushChannelId = ""
    var notificationContent = ""
    var blmToken = ""
    var startUpTime = Date()

    @JvmStatic
    fun moneyLabel(): String = "${appConfig!!.moneyName}总值："
    @JvmStatic
    fun formatCoinUnit(coin: Int): String = "单价：${coin}${appConfig!!.moneyName}"
    @JvmStatic
    fun formatPrice(price: Int): String = "$price${appConfig!!.moneyName}/分钟"
    @JvmStatic
    fun formatMoney(money: Double): String = String.format("%.2f", money)
    @JvmStatic
    fun formatMoneyName(): String = "${appConfig!!.moneyName}/分钟"
    @JvmStatic
    fun formatExpiredAtTime(time: Date): String {
        println("时间：$time")
        time.month

        // The year is dropped, e.g. "03-07 14:05". A new formatter per call keeps the
        // non-thread-safe SimpleDateFormat unshared.
        val standardFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        return standardFormat.format(time)
    }
    @JvmStatic
    fun formatCoin(coin: Int): String = "$coin${appConfig!!.moneyName}"

    /** Marks the pending incoming call as canceled if it matches [callId]. */
    @JvmStatic
    fun cancelCall(callId: Long) {
        startExtra?.apply {
            // Only type 1 extras are parsed as a Call; other types are left unchanged.
            if (type == 1) {
                val call = JsonUtils.fromJson<Call>(json, Call::class.java)
                if (call.id == callId) {
                    call.canceled = true
                    Timber.d("对方取消了呼叫, callId:%d", callId)
                    // The edited Call is re-serialized into a new StartExtra so later readers see
                    // canceled set.
                    AppData.startExtra = StartExtra(1, JsonUtils.toJson(call))
                }
            }
        }
    }
}
