/*
 * Carries a total amount, formatted for display through AppData.formatMoney.
 */
package tech.telbebex.livechat.app.api.money

import tech.telbebex.livechat.app.app.AppData

data class WithdrawData(val totalAmount: Double = 0.0) {
    val totalAmountStr: String
        get() = AppData.formatMoney(totalAmount)
}
