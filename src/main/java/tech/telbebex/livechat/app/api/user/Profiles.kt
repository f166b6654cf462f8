/*
 * Holds nickname and boy and girl avatar strings, each defaulting to empty.
 */
package tech.telbebex.livechat.app.api.user

data class Profiles(
	var nicknames: String = "",

	var boyAvatars: String = "",

	var girlAvatars: String = ""
)
