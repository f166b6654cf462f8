/*
 * Generic chat message layered on BaseMessage that carries a typed body and the related users. It
 * builds a short preview text for chat lists from the protocol code. It orders messages by
 * creation time, using id or seq to break ties.
 */
package tech.telbebex.livechat.app.api.chat

import app.util.serial.ExcludeField
import timber.log.Timber
import tech.telbebex.livechat.app.api.user.User
import java.util.Locale

open class Message<T>(baseMessage: BaseMessage) : BaseMessage(baseMessage), Comparable<Message<Any>?> {
    var body: T? = null
        set(value) {
            Timber.d("" + value + "--------------------------------2")
            field = value;
        }

    var chatUser: ChatUser? = null

    /**
     * Returns the other party: the sender's id when userId is the receiver, otherwise the
     * receiver's id; e.g. userId "7" with receiver "7" and sender "9" gives "9".
     */
    fun getChatUserId(userId: String): String {
        Timber.d("" + userId + ",------------" + receiverId + ",----------" + senderId)
        return if (userId == receiverId) senderId else receiverId
    }

    @ExcludeField
    var currentUser: User? = null

    @ExcludeField
    var createdAtStr: String? = null

    // Preview text of this message for the chat list, chosen by protocol
    fun getLastMessgae(): String {
        var str: String

        // Protocol 1 expects a String body unless the sender is "3" or "2", protocol 6 a
        // CallRecordMessage and protocol 7 a GiftRecordMessage; a body of another type throws on
        // the cast.
        when (protocol) {
            1 -> {
                when (senderId) {
                    "3" -> str = "[系统消息]"
                    "2" -> str = "[到账通知]"
                    else -> str = body as String
                }
            }
            5 -> {
                str = "[发布了新的动态]"
            }
            6 -> {
                if ((body as CallRecordMessage).type == 1) {
                    str = "[视频通话]"
                } else {
                    str = "[语音通话]"
                }
            }
            7 -> {
                str = String.format(Locale.CHINA, "礼物[%s]", (body as GiftRecordMessage).name)
            }
            else -> {
                // Any other protocol, e.g. 9, yields the fallback label with the number in
                // brackets.
                str = String.format(Locale.CHINA, "未知消息类型[%d]", protocol)
            }
        }

        return str
    }

    override fun toString(): String {
        Timber.d("" + body + "--------------------------------3")
        return "Message{" +
                "body=" + body +
                ", chatUser=" + chatUser +
                ", currentUser=" + currentUser +
                ", createdAtStr='" + createdAtStr + '\'' +
                '}'
    }

    constructor(protocol: Int, body: T) : this(BaseMessage(protocol = protocol)) {
        this.body = body
    }

    override fun compareTo(other: Message<Any>?): Int {
        if (createdAt.after(other?.createdAt)) {
            return 1
        }
        if (createdAt.before(other?.createdAt)) {
            return -1
        }
        var left: Long
        var right: Long
        // When either id is 0, seq is compared instead; e.g. equal times with ids 5 and 3 give 2,
        // a positive result.
        if (id == 0L || other?.id == 0L) {
            left = seq
            right = other!!.seq
        } else {
            left = id
            right = other!!.id
        }
        return (left - right).toInt()
    }
}
