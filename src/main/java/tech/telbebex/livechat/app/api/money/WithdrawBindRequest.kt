/*
 * Holds the payout account a user binds for one channel; canSubmit gives a quick yes/no, while
 * error names the first missing field.
 */
package tech.telbebex.livechat.app.api.money

data class WithdrawBindRequest(
        /**1 支付宝 2 微信 3 银行卡  */
        var channel: Int = WithdrawProfile.CHANNEL_ALIPAY,
        /**银行 */
        var bank: String = "",
        /**开户名 名称 姓名  */
        var name: String = "",
        /**账号  */
        var account: String = "",
        /**收款码，银行卡时为银行卡正面照 */
        var qrcode: String = "") {

    /**
     * Uses isNotEmpty, so a field of only spaces passes here yet still yields a message from
     * error.
     */
    val canSubmit: Boolean
        get() = name.isNotEmpty()
                && account.isNotEmpty()
                && qrcode.isNotEmpty()
                && !(channel == WithdrawProfile.CHANNEL_BANK && bank.isEmpty())

    /**错误信息 */
    val error: String
        get() = when {
            // Checks run in this order and only the first failure is returned; an empty string
            // means every check passed.
            account.isBlank() -> "请输入账号"
            name.isBlank() -> "请输入姓名"
            qrcode.isBlank() -> if (channel == WithdrawProfile.CHANNEL_BANK) "请上传银行卡正面照" else "请上传收款码"
            channel == WithdrawProfile.CHANNEL_BANK && bank.isBlank() -> "请选择银行"
            else -> ""
        }
}
