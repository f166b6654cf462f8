/*
 * Deposit url paired with a browser flag, which defaults to false.
 */
package tech.telbebex.livechat.app.api.money

data class DepositUrl(
    val browser: Boolean = false,
    val url: String
)
