/*
 * Holds sign-up form input and checks it before submission. Setting a QQ or WeChat profile fills
 * type, gender, avatar and nickname from it. canSubmit gives a yes/no answer and error gives the
 * first failing prompt. Both choose between a token check and phone/SMS checks by onePassType.
 */
package tech.telbebex.livechat.app.api.user

import app.user.auth.UserProfile2
import app.util.DateUtils
import tech.telbebex.livechat.app.api.ApkInfo
import tech.telbebex.livechat.app.api.QQUser
import tech.telbebex.livechat.app.api.other.DeviceInfo
import tech.telbebex.livechat.app.api.other.LocationInfo
import tech.telbebex.livechat.app.api.wechat.UserInfo
import tech.telbebex.livechat.app.app.AppData
import java.util.Date

data class SignUpRequest(
	var type: Int = TYPE_PHONE,

	var phone: String = "",
	var smsCode: String = "",

	var nickname: String = "",
	var avatar: String = "",

	var password: String = "",

	var gender: Int = 2,

	var birthday: Date? = null,

	var province: String = "",
	var city: String = "",

	var locationInfo: LocationInfo? = null,
	var deviceInfo: DeviceInfo? = null,
	var installInfo: String = "",
	var baiduPushChannelId: String = "",

	var apkInfo: ApkInfo? = null,

	/**
	 * 一键登录
	 */
	var mobVerify: MobVerify? = null,
) : UserProfile2 {

	companion object {
		const val TYPE_PHONE = 1
		const val TYPE_QQ = 2
		const val TYPE_WECHAT = 3
		const val TYPE_ONE_PASS = 4
		const val TYPE_SMS_CODE = 5

		const val ONE_PASS_NONE = 1
		const val ONE_PASS_MOB = 2
	}

	/**
	 * A non-null profile sets type to TYPE_QQ and overwrites gender, avatar and nickname; null
	 * only clears the field. 男 maps to 2, 女 to 1, anything else to 0.
	 */
	var qqUser: QQUser? = null
		set(value) {
			field = value
			value?.let {
				type = TYPE_QQ
				gender = when (it.gender) {
					"男" -> 2
					"女" -> 1
					else -> 0
				}
				avatar = it.picUrl
				nickname = it.nickname
			}

		}

	/**
	 * Like qqUser, but also copies province and city; sex "2" gives gender 1, so isGirl is true.
	 */
	var wechatUser: UserInfo? = null
		set(value) {
			field = value
			value?.let {
				type = TYPE_WECHAT
				gender = when (it.sex) {
					"1" -> 2
					"2" -> 1
					else -> 0
				}

				avatar = it.headimgurl
				nickname = it.nickname

				province = it.province
				city = it.city
			}
		}

	/**
	 * 一键登录方式
	 */
	var onePassType = AppData.appConfig!!.mobConfig?.let {
		// Building a request requires AppData.appConfig to be non-null; a missing mobConfig gives
		// ONE_PASS_NONE.
		if (it.enable) {
			ONE_PASS_MOB
		} else {
			ONE_PASS_NONE
		}
	} ?: ONE_PASS_NONE

	/**
	 * In mob mode a non-blank token replaces the phone and SMS checks; the profile rules apply in
	 * both modes.
	 */
	fun canSubmit() = (if (onePassType == ONE_PASS_MOB) {
		mobVerify != null && mobVerify!!.token.isNotBlank()
	} else {
		phone.length == 11 && smsCode.isNotEmpty()
	}) && nickname.length in 2..8 && password.length in 6..12 && gender != 0 && birthday != null && province.isNotEmpty() && city.isNotEmpty()

	/**
	 * Profile checks run only after the phone or token step passes; an empty string means nothing
	 * failed.
	 */
	fun error(): String {
		var error = if (onePassType == ONE_PASS_MOB) {
			if (mobVerify != null && !mobVerify?.token.isNullOrBlank()) "" else "请授权本机号码"
		} else {
			if (phone.isEmpty() || phone.length != 11) {
				"请输入手机号"
			} else if (smsCode.isEmpty()) {
				"请输入验证码"
			} else {
				""
			}
		}

		if (error.isBlank()) {
			error = if (nickname.isEmpty()) {
				"请输入昵称(2~8字符)"
			} else if (nickname.length !in 2..8) {
				"请输入昵称(2~8字符)"
			} else if (password.isEmpty()) {
				"请输入密码(6~12字符)"
			} else if (password.length !in 6..12) {
				"请输入密码(6~12字符)"
			} else if (gender == 0) {
				"请选择性别"
			} else if (birthday == null) {
				"请选择生日"
			} else if (city.isEmpty()) {
				"请选择城市"
			} else {
				""
			}
		}

		return error
	}

	/**
	 * Returns empty id and avatar, not the stored avatar field.
	 */
	override fun userId(): String {
		return ""
	}

	override fun avatar(): String {
		return ""
	}

	override fun gender(): Int {
		return gender
	}

	fun getBirthdayStr() = birthday?.let { DateUtils.formatDate(it) } ?: "点击设置"
	fun getCityStr() = if (city.isEmpty()) "点击设置" else "$province.$city"

	/**
	 * Indexes by gender directly, so gender must be 0, 1 or 2.
	 */
	fun getGenderStr() = arrayOf(
		"点击设置",
		"女生",
		"男生"
	)[gender]

	/**
	 * Turning one-pass off drops any earlier mobVerify.
	 */
	fun toggleOnePass(enable: Boolean) {
		onePassType = if (enable) ONE_PASS_MOB else ONE_PASS_NONE

		if (onePassType == ONE_PASS_NONE) {
			mobVerify = null
		}
	}

	fun getOnePass() = onePassType != ONE_PASS_NONE && AppData.appConfig!!.mobConfig?.enable == true

	fun isGirl() = gender == 1
}
