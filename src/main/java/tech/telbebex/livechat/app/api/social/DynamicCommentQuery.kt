/*
 * Query body that lists comments for the dynamic with this ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicCommentQuery(
	val dynamicId: Long
)
