/*
 * Holds a password-reset form with a phone, an SMS code and a password typed twice. canSendSms and
 * canSubmit give yes-or-no checks, and error() reports which check fails.
 */
package tech.telbebex.livechat.app.api.user

import app.util.serial.ExcludeField

data class ResetPasswordRequest(
	var phone: String = "",

	var smsCode: String = "",

	var password: String = "",

	@ExcludeField
	var password2: String = ""
) {
	val canSendSms: Boolean
		get() = phone.length == 11

	val canSubmit: Boolean
		get() = phone.length == 11 &&
			smsCode.isNotEmpty() &&
			password.length >= 6 &&
			password.length <= 12 &&
			password == password2

	/**
	 * Checks the phone, then the code, then a password of 6 to 12 characters, then the match. A
	 * 5-character password gets the length message even if password2 differs.
	 */
	fun error(): String {
		if (phone.isEmpty() || phone.length != 11) {
			return "请输入手机号"
		}
		if (smsCode.isEmpty()) {
			return "请输入验证码"
		}
		if (password.isEmpty() || password.length < 6 || password.length > 12) {
			return "请输入密码(6~12字符)"
		}
		if (password != password2) {
			return "两次输入的密码不一致"
		}
		return ""
	}
}
