/*
 * Order returned for a deposit, holding the trade number, the channel, pay type and partner codes,
 * and PayData from lib.pay.
 */
package tech.telbebex.livechat.app.api.money

import lib.pay.model.PayData

data class DepositOrder(
    val tradeNo: String,
    val channelType: Int,
    val payType: Int,
    val partner: Int,
    val data: PayData
) {

    companion object {
        /**
         * Alipay pay types use 1 to 3 and WeChat types use 11 to 15.
         */
        const val PayTypeZfbH5 = 1
        const val PayTypeZfbQrcode = 2
        const val PayTypeZfbApp = 3

        const val PayTypeWxH5 = 11
        const val PayTypeWxQrcode = 12
        const val PayTypeWxApp = 13
        const val PayTypeWxMiniProgram = 14
        const val PayTypeWxMp = 15

        const val PartnerZyf = 1

    }

}
