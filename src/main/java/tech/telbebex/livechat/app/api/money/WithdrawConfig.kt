/*
 * Withdrawal settings: allowed amounts, selectable banks and per-channel switches; every channel
 * defaults to enabled and both lists to empty.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawConfig(
        /**额度 */
        val withdrawAmounts: List<Int> = ArrayList(),
        /**银行 */
        val withdrawBanks: List<String> = ArrayList(),
        /**支付宝开启 */
        val alipayEnable: Boolean = true,
        /**微信开启 */
        val wechatEnable: Boolean = true,
        /**银行开启 */
        val bankEnable: Boolean = true
)
