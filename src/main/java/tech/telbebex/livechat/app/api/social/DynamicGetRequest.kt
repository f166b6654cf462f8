/*
 * Request body that fetches a single dynamic by its ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicGetRequest(
	val id: Long
)
