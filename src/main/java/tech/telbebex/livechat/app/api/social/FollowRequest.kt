package tech.telbebex.livechat.app.api.social

/**
 * 关注用户
 */
data class FollowRequest(
	val userId: String,
	val follow: Boolean
)
