/*
 * Deposit settings where the Alipay and WeChat flags are not stored but derived from channels, so
 * both change whenever the channel list does.
 */
package tech.telbebex.livechat.app.api.money

data class DepositConfig(
    //是否显示客服充值
    val enableKeFuDeposit: Boolean = false,
    //是否显示三方http充值
    val channels: List<DepositChannel> = ArrayList(),
    //充值项
    val categories: List<DepositCategory> = ArrayList()
) {
    //是否显示支付宝充值
    val enableAlipay get() = channels.find { it.type == DepositChannel.TYPE_ALIPAY } != null

    //是否显示微信充值
    val enableWechat get() = channels.find { it.type == DepositChannel.TYPE_WEIXIN } != null

}
