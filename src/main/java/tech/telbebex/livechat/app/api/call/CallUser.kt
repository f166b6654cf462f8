/*
 * Describes one call-history row holding the other user's profile fields, exposed through the
 * UserProfile2 methods. It adds computed labels for age, call type and duration, and the duration
 * label reuses Call.timeStr with state and timeInSeconds.
 */
package tech.telbebex.livechat.app.api.call

import app.user.auth.UserProfile2
import java.util.Date

data class CallUser(
    //用户信息
    var id: Long = 0,
    var userId: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var age: Int = 0,

    var callType: Int = 0,
    var state: Int = 0,
    var isReceived: Boolean = false,

    var createdAt: Date = Date(),

    var timeInSeconds: Int = 0
) : UserProfile2 {

    override fun userId(): String {
        return userId
    }

    override fun avatar(): String {
        return avatar
    }

    override fun gender(): Int {
        return gender
    }

    val ageStr get() = "${age}岁"

    val ageString get() = "${age}"

    /**
     * Any callType other than TYPE_VIDEO gets the voice label.
     */
    val callTypeStr get() = if (callType == Call.TYPE_VIDEO) "视频" else "语音"

    val timeStr get() = Call.timeStr(state, timeInSeconds)
}
