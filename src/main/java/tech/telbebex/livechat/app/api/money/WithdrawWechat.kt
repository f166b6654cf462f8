/*
 * Holds the name, account and QR code for a WeChat withdrawal.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawWechat(
        val name: String,
        val account: String,
        val qrcode: String
)
