/*
 * Request body for CallApi.invite, naming the callee and a call type such as Call.TYPE_VIDEO or
 * Call.TYPE_VOICE.
 */
package tech.telbebex.livechat.app.api.call

data class InviteRequest(
    val receiverId: String,
    val callType: Int
)
