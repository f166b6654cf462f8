/*
 * Holds the bound payout account for each channel and the channel codes that bind requests and
 * records refer to.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawProfile(
        var withdrawAlipay: WithdrawAlipay? = null,
        var withdrawWechat: WithdrawWechat? = null,
        var withdrawBank: WithdrawBank? = null) {

    /**
     * Each account getter returns an empty string, not null, when that channel is unbound.
     */
    val alipayAccount: String?
        get() = if (withdrawAlipay != null) withdrawAlipay!!.account else ""

    val wechatAccount: String?
        get() = if (withdrawWechat != null) withdrawWechat!!.account else ""

    val bankAccount: String?
        get() = if (withdrawBank != null) withdrawBank!!.account else ""

    companion object {
        const val CHANNEL_WECHAT = 2
        const val CHANNEL_ALIPAY = 1
        const val CHANNEL_BANK = 3

        /**
         * Indexes the array by code with slot 0 as filler, so codes outside 1..3, such as 0 or 4,
         * give the unknown label.
         */
        fun channelName(channel: Int): String {
            return if (channel in 1..3) {
                arrayOf("未知", "支付宝", "微信", "银行卡")[channel]
            } else {
                "未知"
            }
        }
    }
}
