/*
 * Wraps a user and a score as one weekly ranking entry and derives display values from them. rank
 * and type are set after construction rather than passed in.
 */
package tech.telbebex.livechat.app.api.call

import app.util.serial.ExcludeField
import tech.telbebex.livechat.app.api.user.User

data class WeekRank(
    val user: User,
    val hidden: Boolean = false,
    val value: Double = 0.0,
) {
    @ExcludeField
    var rank: Int = 0

    @ExcludeField
    var type: Int = 1

    /**
     * Builds a new User on every read, copying only id, avatar and gender.
     */
    val avatar: User
        get() = User(id = user.id, avatar = user.avatar, gender = user.gender)

    /**
     * Returns "****" when hidden or when the name is null or empty; otherwise it shows only the
     * last character, so "Alice" becomes "***e".
     */
    val nickname: String
        get() {
            if (hidden) {
                return "****"
            }
            val n = user.nickname
            return if (n.isNullOrEmpty()) "****"
            else "***" + n.last()
        }

    val rankStr: String
        get() = "$rank"

    /**
     * The default type of 1 equals TYPE_BOY.
     */
    companion object {
        const val TYPE_BOY = 1
        const val TYPE_GIRD = 2
    }
}
