/*
 * Request body carrying only the target user id, which is empty by default.
 */
package tech.telbebex.livechat.app.api.social

data class LookWechatRequest(
    val userId: String = ""
)
