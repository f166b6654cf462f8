/*
 * Models one bill record and formats its date, signed amount and income or expense label for
 * display.
 */
package tech.telbebex.livechat.app.api.money

import androidx.annotation.Keep

import app.util.DateUtils

import java.util.Date

import tech.telbebex.livechat.app.app.AppData

@Keep
data class RecordBill(val id: Long = 0, val amount: Double = 0.0, val type: Int = 0, val typeText: String = "", val createdAt: Date = Date()) {

    /**
     * Not in the constructor, so it starts at 1, and the integer format applies until it is set to
     * 2.
     */
    var billType: Int = 1

    val createdAtStr: String
        get() = DateUtils.formatDateTime(createdAt)

    /**
     * With billType 2, 12.5 shows as "+" plus the formatted money. Otherwise toInt truncates, so
     * 12.5 shows "+12" and -3.7 shows "-3". Zero never gets a plus sign.
     */
    val amountStr: String
        get() = when (billType == 2) {
            true -> {
                if (amount > 0) "+${AppData.formatMoney(amount)}" else AppData.formatMoney(amount)
            }
            else -> {
                if (amount > 0) "+${amount.toInt()}" else amount.toInt().toString()
            }
        }

    /**
     * Zero counts as an expense, because only amount > 0 selects the income prefix.
     */
    val typeTextStr: String
        get() = when (amount > 0) {
            true -> "收入："
            else -> "支出："
        } + typeText

}
