/*
 * Request body for CallApi.keepAlive, which identifies the call by the id of a Call.
 */
package tech.telbebex.livechat.app.api.call

data class KeepAlive(
    val callId: Long
)
