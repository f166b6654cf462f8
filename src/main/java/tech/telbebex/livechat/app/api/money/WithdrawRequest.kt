/*
 * A withdrawal submission: a channel code and a whole-number amount, formatted for display through
 * AppData.formatMoney.
 */
package tech.telbebex.livechat.app.api.money

import tech.telbebex.livechat.app.app.AppData

data class WithdrawRequest(var channel: Int = 0, var amount: Int = 0) {

    val amountStr: String
        get() = AppData.formatMoney(amount.toDouble())
}
