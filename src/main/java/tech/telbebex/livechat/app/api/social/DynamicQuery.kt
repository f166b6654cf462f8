/*
 * Query body for listing dynamics, filtered by a type and user ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicQuery(
	val type: Int = 0,
	val userId: String = "" // 用户ID
)
