/*
 * A watcher entry for a ranked list, with string and medal getters for display.
 */
package tech.telbebex.livechat.app.api.other

import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User

/** One watcher of a user with the value watched; rank is set by the list that shows it (1 = top). */
data class RecordWatch(val id: Long = 0, val watcher: User = User(), val score: Long = 0) {
    /**
     * Stays 0 until the list sets it. For example, rank 2 gets ic_rank_2, while rank 4 or 0 gets
     * no art and shows "4" or "0".
     */
    var rank = 0

    val fromUser get() = watcher

    val rankStr get() = "$rank"

    /** Medal art for the top three; later ranks show rankStr instead. */
    val rankDrawble: Int
        get() = when (rank) {
            1 -> R.drawable.ic_rank_1
            2 -> R.drawable.ic_rank_2
            3 -> R.drawable.ic_rank_3
            else -> 0
        }

    val scoreStr get() = "$score"
}
