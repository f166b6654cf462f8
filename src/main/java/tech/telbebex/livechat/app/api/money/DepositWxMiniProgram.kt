/*
 * Holds a user name and path pair for a deposit, kept intact by @Keep.
 */
package tech.telbebex.livechat.app.api.money

import androidx.annotation.Keep

@Keep
data class DepositWxMiniProgram(val userName: String, val path: String) {
}
