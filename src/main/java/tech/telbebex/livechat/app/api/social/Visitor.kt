/*
 * Holds one profile visit from the paged visitor query and exposes its user id, avatar and gender
 * through UserProfile2.
 */
package tech.telbebex.livechat.app.api.social

import app.user.auth.UserProfile2

import java.util.Date

data class Visitor(
    val id: Long = 0,
    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",
    val age: Int = 0,
    val gender: Int = 1,
    val visitTime: Date
) : UserProfile2 {

    /**
     * Appends 岁 to the age, so 25 shows as 25岁.
     */
    val ageStr: String
        get() = "${age}岁"

    override fun userId(): String {
        return userId
    }

    override fun avatar(): String {
        return avatar
    }

    override fun gender(): Int {
        return gender
    }
}
