/*
 * Request body naming the comment to delete by its ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicCommentDeleteRequest(
	val id: Long
)
