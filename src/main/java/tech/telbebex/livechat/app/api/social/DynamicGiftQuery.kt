/*
 * Query body that lists gifts sent to the dynamic with this ID.
 */
package tech.telbebex.livechat.app.api.social

data class DynamicGiftQuery(
	val dynamicId: Long
)
