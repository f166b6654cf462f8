/*
 * Holds the fields of an SMS code request; only phone lacks a default, so callers must always
 * supply it.
 */
package tech.telbebex.livechat.app.api.other

data class SendSmsCodeRequest(
    val appId: String = "",
    val type: Int = TYPE_SIGN_UP,
    val phone: String,
    val captcha: String = "",
    val deviceInfo: DeviceInfo? = null
) {
    companion object {

        /**
         * 注册
         */
        const val TYPE_SIGN_UP = 1;

        /**
         * 重置密码
         */
        const val TYPE_RESET_PASSWORD = 2;
    }
}
