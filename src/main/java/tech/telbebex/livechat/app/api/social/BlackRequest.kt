package tech.telbebex.livechat.app.api.social

/**
 * 拉黑用户
 */
data class BlackRequest(
	val userId: String = "",
	val black: Boolean
)
