/*
 * Models one call between a sender and a receiver: constructor fields are the request parameters,
 * and body fields hold the resolved users, coins, timestamps and stored data. The call's duration
 * comes from connectedAt and endAt, and the companion's timeStr turns a progress state and a
 * number of seconds into display text. The peer lookups take the caller's own id and return the
 * other side.
 */
package tech.telbebex.livechat.app.api.call

import app.util.DateUtils
import java.util.Date
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

/* 通话请求
 * */
data class Call(
        //需要发送的参数
        var id: Long = 0,
        var channel: String = "",
        var senderId: String = "",
        var receiverId: String = "",
        var price: Int = 0,

        var type: Int = 1
) {
    var sender: User? = null
    var receiver: User? = null
    //状态
    var spendCoin: Int = 0
    var earnCoin: Double = 0.0
    var createdAt: Date = Date()
    var connectedAt: Date? = null
    var endAt: Date? = null
    //用于存储数据
    var cover: String =  ""
    var liverId = ""
    var canceled = false
    //默认60
    var verifyInterval : Long = 60

    companion object {
        // Call Type
        const val TYPE_VIDEO = 1
        const val TYPE_VOICE = 2
        // progress Code
        const val STATE_WAIT = 0x01 //WAITING
        const val STATE_WORK = 0x02 //WORKING
        const val STATE_END = 0x03
        const val STATE_CANCEL = 0x04 //CANCELED
        const val STATE_REJECT = 0x05      //REJECTED

        /**
         * Shows the not-connected text for STATE_WAIT or for a duration of zero or less;
         * otherwise, for example STATE_END with 75 seconds, it formats 75 through
         * DateUtils.formatDuration.
         */
        fun timeStr(progress: Int, timeInSeconds: Int): String {
            return when {
                progress == STATE_WAIT -> "未接通"
                timeInSeconds <= 0 -> "未接通"
                else -> DateUtils.formatDuration(timeInSeconds.toLong())
            }
        }

    }

    // true when the current user is not the sender
    val received: Boolean
        get() = AppData.currentUser!!.id != senderId

    fun callUserId(me: String): String = if (senderId == me) receiverId else senderId

    fun getCallUser(me: String): User =
        (if (sender!!.id == me) receiver else sender)!!

    /**
     * Integer division truncates, so ends 90500 ms apart give 90; the result is zero unless both
     * timestamps are set.
     */
    fun timeInSeconds(): Int {
        return if (connectedAt != null && endAt != null) {
            ((endAt!!.time - connectedAt!!.time) / 1000).toInt()
        } else {
            0
        }
    }
}
