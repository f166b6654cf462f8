/*
 * Holds app settings such as page URLs, third-party login IDs, prices, nested feature configs and
 * a beauty feature level. createTencent builds the QQ SDK client from the shared
 * AppData.appConfig, not from the instance it is called on. So AppData.appConfig must be set
 * before the call, or the non-null assertions throw a NullPointerException.
 */
package tech.telbebex.livechat.app.api.other

import com.tencent.tauth.Tencent

import app.base.AppContext as BaseApp

import tech.telbebex.livechat.app.api.liver.LiverConfig
import tech.telbebex.livechat.app.api.money.WithdrawConfig
import tech.telbebex.livechat.app.app.AppData

/**
 * Every property has a default, so an instance can be built with no arguments; beautySettingStatus
 * starts at BeautySettingPro (2).
 */
data class AppConfig(
    var appName: String = "", //app名称
    val moneyName: String = "",
    var homeUrl: String = "", //首页地址
    val faqUrl: String = "", //常见问题地址
    var agreementUrl: String = "", //用户协议地址
    var privacyUrl: String = "", //隐私协议地址
    val inviteRuleUrl: String = "", //邀请规则URL地址
    val cdn: String = "", //CDN地址
    var agoraAppId: String = "", //声网APP ID
    var qqAppId: String = "", //QQ登录APP ID
    var wechatAppId: String = "", //微信登录APP ID
    var wechatSecret: String = "", //微信登录密钥
    val withdrawConfig: WithdrawConfig = WithdrawConfig(), //提现配置
    val wechatPrice: Int = 52000,
    val paperPrice: Int = 10,
    val vipPaperPrice: Int = 0,
    val videoPrices: MutableList<Int> = mutableListOf(),
    val voicePrices: MutableList<Int> = mutableListOf(),
    var appointConfig: AppointConfig = AppointConfig(),//约聊配置
    val topics: MutableList<String> = mutableListOf(),
    val characters: MutableList<String> = mutableListOf(),
    val liverConfig: LiverConfig = LiverConfig(),
    val keFuWeChats: MutableList<String> = mutableListOf(), //客服联系方式
    var liverProtocolUrl: String = "", // 主播协议
    val bucket: String = "", // bucket

    var mobConfig: MobConfig? = null, // mob配置
    val mobAppKey: String = "",
    val mobAppSecret: String = "",
    var upgrade: Boolean = false,

    val cameralModels: String = "", //相机支持美颜型号
    val tips: Tips? = Tips(),
    val beautySettingStatus: Int = BeautySettingPro, //美颜设置状态
){


    // 未配置QQ APP ID时使用默认值
    fun createTencent(): Tencent {
        // A QQ ID that is empty or only whitespace counts as blank, so the fixed fallback ID is
        // used instead.
        val qqAppId = if (AppData.appConfig!!.qqAppId.isNullOrBlank()) {
            "222222"
        } else {
            AppData.appConfig!!.qqAppId
        }
        // The SDK instance is bound to the context exposed by BaseApp.
        return Tencent.createInstance(qqAppId, BaseApp.context)
    }


    /**
     * These are the allowed values of beautySettingStatus, ordered from no beauty feature (0) to
     * the professional level (2).
     */
    companion object {
        const val BeautySettingNone = 0 // 无美颜功能
        const val BeautySettingBasic = 1 // 基础美颜功能
        const val BeautySettingPro = 2 //专业美颜功能
    }
}
