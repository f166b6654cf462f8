/*
 * Carries a bank withdrawal destination: bank, account, holder name, photo.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawBank(
    val bank: String,
    val account: String,
    val name: String,
    val photo: String,
)
