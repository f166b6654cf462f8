/*
 * Represents one conversation partner in the chat list, built from server JSON, from an id, or
 * from a User whose relationship flags it copies. The init block passes every nickname through
 * User.createNickname, parseLastMessage turns the stored JSON last message into display text, and
 * compareTo orders the list.
 */
package tech.telbebex.livechat.app.api.chat

import app.user.auth.UserProfile2
import app.util.JsonUtils
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import java.util.Date

//** 回话用户对象 */
data class ChatUser(
    @SerializedName("user_id") var id: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var age: Int = 0
) : Comparable<ChatUser>, UserProfile2 {

    /**
     * Runs on every construction, so nickname is always rewritten from the id and the given
     * nickname.
     */
    init {
        nickname = User.createNickname(id, nickname)
    }

    constructor(id: String) : this(id, nickname = "")

    constructor(user: User) : this(user.id, user.avatar, user.nickname, user.gender, user.age) {
        isFriend = user.isFriend
        isBlack = user.isBlack
        isMeBlack = user.isMeBlack
        isLiver = user.isLiver
    }

    override fun avatar() = avatar
    override fun gender() = gender
    override fun userId() = id


    var lastMessageTime: Date? = null
    var unreadCount: Long = 0
    var lastMessage: String = ""
    var isFriend = false
    var isBlack = false
    var isMeBlack = false
    var isLiver = false



    fun getAgeStr(): String = "${age}岁"

    // 双方中恰有一方是主播，且对方不是当前用户自己
    fun getXorLiver(): Boolean {
        // Needs a logged-in user; the !! throws otherwise.
        val loginUser = AppData.currentUser!!
        return (isLiver xor loginUser.isLiver) && id != AppData.currentUser!!.id
    }

    fun parseLastMessage() {
        if (lastMessage.isBlank()) return
        val inMessage = JsonUtils.fromJson<InMessage>(lastMessage, InMessage::class.java)
        val msg = Message<Any>(inMessage)
        // 1：文本，6：通话记录，7：礼物记录
        when (msg.protocol) {
            1 -> msg.body = JsonUtils.fromJsonTree(inMessage.body!! as JsonElement, String::class.java)
            6 -> msg.body = JsonUtils.fromJsonTree(inMessage.body!! as JsonElement, CallRecordMessage::class.java)
            7 -> msg.body = JsonUtils.fromJsonTree(inMessage.body!! as JsonElement, GiftRecordMessage::class.java)
        }
        // Overwrites the JSON with the text getLastMessgae builds from the body set above for
        // protocols 1, 6 and 7.
        lastMessage = msg.getLastMessgae()
    }


    /**
     * 排序：保留ID排在最前；其余有最后消息时间的，越新的越前面。
     */
    override fun compareTo(other: ChatUser): Int {
        return if (User.isReservedUser(id)) {
            // Two reserved ids compare as integers, so each must parse as an Int.
            if (User.isReservedUser(other.id)) id.toInt().compareTo(other.id.toInt()) else -1
        } else if (User.isReservedUser(other.id)) {
            1
        } else {
            if (lastMessageTime != null) {
                // Negated so later times come first: 10:00 against 09:00 yields -1.
                if (other.lastMessageTime != null) return -lastMessageTime!!.compareTo(other.lastMessageTime!!)
                -1
            } else {
                // Users without a time come after those with one and fall back to nickname order.
                if (other.lastMessageTime != null) 1 else nickname.compareTo(other.nickname)
            }
        }
    }
}
