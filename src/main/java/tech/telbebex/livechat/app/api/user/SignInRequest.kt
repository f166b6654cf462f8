/*
 * Holds sign-in input: a username, password or SMS code, device and location info, a push channel
 * id, and optional WeChat, QQ, MobVerify and apk data. type defaults to 1, and unset nullable
 * parts stay null.
 */
package tech.telbebex.livechat.app.api.user

import tech.telbebex.livechat.app.api.ApkInfo
import tech.telbebex.livechat.app.api.QQUser
import tech.telbebex.livechat.app.api.other.DeviceInfo
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.api.wechat.UserInfo

data class SignInRequest(
	var type: Int = 1,

	var username: String = "",

	var password: String = "",

	var smsCode: String = "",

	var deviceInfo: DeviceInfo? = null,

	var locationInfo: LocationInfo? = null,

	var baiduPushChannelId: String = "",

	var weChatUser: UserInfo? = null,

	var qqUser: QQUser? = null,

	var mobVerify: MobVerify? = null,

	var installInfo: String = "",

	var apkInfo: ApkInfo? = null
)
