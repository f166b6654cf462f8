/*
 * Carries app-wide settings such as the app name, upgrade flag, agreement and privacy URLs, and
 * keys for MobConfig, QQ and WeChat.
 */
package tech.telbebex.livechat.app.api.other

data class ApkConfig(
    val appName: String = "",
    val upgrade: Boolean = false,
    var homeUrl: String = "",
    val agreementUrl: String = "",
    val privacyUrl: String = "",
    val mobConfig: MobConfig? = null,
    val qqAppId: String = "",
    val weChatAppId: String = "",
    val weChatSecret: String = ""
)
