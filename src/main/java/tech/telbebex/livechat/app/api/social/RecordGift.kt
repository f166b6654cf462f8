/*
 * Holds one gift record from the gift record queries and formats its text.
 */
package tech.telbebex.livechat.app.api.social

import java.util.Date

import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

data class RecordGift(
    var id: Long = 0,
    var count: Int = 1,
    var createdAt: Date = Date()
) {
    var received = false

    var gift: Gift? = null
    var user: User? = null

    val giftStr: String
        get() = "${gift!!.name}*$count"

    /**
     * Price times count, then the money name; gift and app config must be non-null.
     */
    val moneyStr: String
        get() = "${gift!!.price * count}${AppData.appConfig!!.moneyName}"
}
