/*
 * Request body naming the dynamic to delete by its ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicDeleteRequest(
	val id: Long
)
