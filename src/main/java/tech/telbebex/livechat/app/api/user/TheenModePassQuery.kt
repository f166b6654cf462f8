/*
 * Carries a pass string, with two type constants, active and nearby.
 */
package tech.telbebex.livechat.app.api.user

class TheenModePassQuery(
	var pass: String = ""
) {
	companion object {
		const val TYPE_ACTIVE = 1
		const val TYPE_NEARBY = 2
	}
}
