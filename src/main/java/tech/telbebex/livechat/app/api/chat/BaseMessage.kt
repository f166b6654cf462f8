/*
 * Holds the fields every chat message shares, each with a default so an empty instance can be
 * built.
 */
package tech.telbebex.livechat.app.api.chat

import java.util.Date

open class BaseMessage(
    var id: Long = 0,
    var seq: Long = 0,
    open var senderId: String = "",
    open var receiverId: String = "",
    open var protocol: Int = 0,
    var state: Int = 0,
    var createdAt: Date = Date()
) {
    /**
     * Copies all seven fields from another message; createdAt keeps the same Date object.
     */
    constructor(o: BaseMessage) : this(o.id, o.seq, o.senderId, o.receiverId, o.protocol, o.state, o.createdAt)

    override fun toString(): String {
        return "BaseMessage(id=$id, seq=$seq, senderId=$senderId, receiverId=$receiverId, protocol=$protocol, state=$state, createdAt=$createdAt)"
    }

    /**
     * Codes for state; the default 0 matches none.
     */
    companion object {
        val STATE_UNREAD = 1
        val STATE_READ = 2
        val STATE_TO_SEND = 3
        val STATE_SENDIND = 4
        val STATE_SEND_FAIL = 5
    }

}
