/*
 * Carries an Alipay withdrawal payee's name, account and QR code.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawAlipay(
    val name: String,
    val account: String,
    val qrcode: String,
)
