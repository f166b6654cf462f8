package tech.telbebex.livechat.app.api.notification

import i.i.b.p_2

/**
 * The default protocol 0 matches no defined constant.
 */
class NotificationMessage(val protocol: Int = 0, val body: p_2? = null) {
    companion object {
        //邀请
        const val PROTOCOL_CALL_INVITE = 1
    }
}
