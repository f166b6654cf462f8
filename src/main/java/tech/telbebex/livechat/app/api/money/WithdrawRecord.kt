/*
 * One withdrawal history entry; under Gson the created_at key maps to createdAt, and the getters
 * turn amount, channel, state and time into display text.
 */
package tech.telbebex.livechat.app.api.money

import app.util.DateUtils
import com.google.gson.annotations.SerializedName
import tech.telbebex.livechat.app.app.AppData
import java.util.Date

data class WithdrawRecord(
    // 提现金额
    val amount: Double = 0.0,
    // 提现方式
    val channel: Int = 1,
    // 提现结果
    val state: Int = 0,
    val error: String = "",
    // 提现时间
    @SerializedName("created_at")
    val createdAt: Date = Date()) {

    /**
     * Puts a minus sign before the formatted amount and the yuan unit after it.
     */
    val amountStr: String
        get() = "-" + AppData.formatMoney(amount) + "元"

    val channelName: String
        get() = "提现：" + WithdrawProfile.channelName(channel)

    /**
     * 提现状态 name
     */
    val stateStr: String
        get() = when (state) {
            // Negative codes mean rejected or frozen, and 1 to 3 mean in progress, succeeded or
            // awaiting review; any other value, including the default 0, shows the unknown label.
            STATE_FROZEN -> "已冻结"
            STATE_BACK -> "已驳回"
            STATE_REVIEW_PASS -> "提现成功"
            STATE_REVIEW_PAUSE -> "待审核"
            STATE_REVIEW -> "提现中"
            else -> "未知"
        }

    val createdAtStr: String
        get() = DateUtils.formatDateTime(createdAt)

    companion object {
        const val STATE_BACK = -1 // 已驳回
        const val STATE_FROZEN = -2 // 已冻结
        const val STATE_REVIEW_PASS = 2 // 提现成功
        const val STATE_REVIEW = 1 // 提现中
        const val STATE_REVIEW_PAUSE = 3 // 待审核
    }
}
