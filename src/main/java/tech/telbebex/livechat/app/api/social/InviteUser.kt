/*
 * Wraps an invited user with their total award and builds display strings, choosing the wording by
 * user.isFemale.
 */
package tech.telbebex.livechat.app.api.social

import app.util.DateUtils

import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

data class InviteUser(
    val user: User,
    val totalAward: Double
) {
    val awardStr: String
        get() = (if (user.isFemale) "总提成: " else "总抽成: ") + AppData.formatMoney(totalAward) + "元"

    val createdAtStr: String get() = DateUtils.formatDateTime(user.createdAt)

    /**
     * For female users this shows profitCoin formatted as money; for others it shows raw buyCoin
     * plus the configured money name, and AppData.appConfig must be non-null or the !! throws.
     */
    val totalCoinStr: String
        get() = (if (user.isFemale) "剩余收益: " + AppData.formatMoney(user.profitCoin) + "元" else "余额: " + user.buyCoin + AppData.appConfig!!.moneyName)
}
