/*
 * Carries one flag that turns receiving on or off.
 */
package tech.telbebex.livechat.app.api.user

data class ToggleReceiveRequest(
	val receive: Boolean
)
