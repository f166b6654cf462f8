/*
 * Validates a password-change form: error() reports only the first failing check, or "" when none
 * applies, while canSubmit gates submission on its own.
 */
package tech.telbebex.livechat.app.api.user

import app.util.serial.ExcludeField

data class UpdatePasswordRequest(
    var oldPassword: String = "",
    var password: String = "",
    @field:ExcludeField
    var password2: String = "",
) {

    // 6 to 12 characters, containing at least one letter and one digit
    private fun passwordOk(): Boolean {
        if (password.isEmpty()) return false
        if (password.length !in 6..12) return false

        // lc marks a letter seen and ld a digit; only ASCII letters and digits count.
        var ld = false
        var lc = false
        password.toCharArray().forEach {
            if (it in 'A'..'Z' || it in 'a'..'z') {
                lc = true
            } else if (it in '0'..'9') {
                ld = true
            }

            // Stops as soon as both kinds appear, so "abc123" passes at '1', while "abcdef" ends
            // false.
            if (ld && lc) return true
        }
        return false
    }

    fun error(): String {
        // With every field empty this returns "", yet canSubmit is still false.
        return if (oldPassword.isNotEmpty() && password.isEmpty()) {
            "新密码为空"
        } else if (oldPassword.isNotEmpty() && !passwordOk()) {
            "请输入密码(6~12字母数字组合)"
        } else if (oldPassword.isNotEmpty() && passwordOk() && password2.isEmpty()) {
            "请再次输入密码"
        } else if (oldPassword.isNotEmpty() && passwordOk() && password != password2) {
            "两次输入密码不一致"
        } else if (oldPassword.isEmpty() && password.isNotEmpty()) {
            "请输入当前密码"
        } else ""
    }

    /**
     * Unlike error(), this also requires the old password to be 6 to 12 characters long.
     */
    val canSubmit: Boolean
        get() = oldPassword.length in 6..12 && passwordOk() && password == password2
}
