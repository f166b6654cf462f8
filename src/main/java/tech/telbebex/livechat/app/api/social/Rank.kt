/*
 * A ranking entry pairs a user with a value and builds masked display strings. The rank and type
 * fields are mutable and sit outside the constructor, and they drive rankStr and valueStr.
 */
package tech.telbebex.livechat.app.api.social

import app.util.serial.ExcludeField

import kotlin.math.roundToLong

import tech.telbebex.livechat.app.api.user.User

data class Rank(
    val user: User,
    val hidden: Boolean = false,
    val value: Double = 0.0,
    val showMoney: Boolean = false
) {


    /**
     * Copies only id, avatar and gender into a fresh User.
     */
    val avatar get() = User(id = user.id, avatar = user.avatar, gender = user.gender)

    @ExcludeField
    var rank = 0

    @ExcludeField
    var type = TYPE_GIRD

    /**
     * A hidden or empty name gives "****"; otherwise only the last character shows, so "Alice"
     * becomes "***e".
     */
    val nickname: String
        get() = if (hidden) "****" else {
            if (user.nickname.isNullOrEmpty()) "****" else "***${user.nickname[user.nickname.length - 1]}"
        }

    val rankStr: String
        get() = "${rank}"

    /**
     * Returns "-" unless showMoney is set. For TYPE_WATCH, values of 10000 or more are scaled, so
     * 12345 gives "1.2w", while 9999.6 stays below the cut and rounds to "10000".
     */
    fun valueStr(): String {
        if (!showMoney) {
            return "-"
        }
        return when (type) {
            TYPE_WATCH -> {
                if (value >= 10000) {
                    String.format("%.1fw", value / 10000)
                } else {
                    "${value.roundToLong()}"
                }
            }
            else -> "${value.roundToLong()}"
        }
    }

    companion object {
        const val TYPE_INVITE = 0x01
        const val TYPE_GIRD = 0x02
        const val TYPE_PROFIT = 0x02
        const val TYPE_WATCH = 0x03
        const val TYPE_BOY = 0x04
        const val SUB_TYPE_THIS_WEEK = 0x01
        const val SUB_TYPE_YESTERDAY = 0x02
        const val SUB_TYPE_LAST_WEEK = 0x03
        const val SUB_TYPE_LAST_MONTH = 0x04
        const val SUB_TYPE_WEEK = 0x05
    }
}
