/*
 * Holds one dynamic post with its pictures, location, comments and gift users, and derives display
 * labels and grid layout values from them.
 */
package tech.telbebex.livechat.app.api.social

import java.util.Date
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

data class Dynamic(var id: Long = 0, var userId: String = "", var pics: MutableList<String> = mutableListOf(), var content: String = "") {
	var commentCount = 0
	var createdAt: Date? = null
	var giftCount = 0
	var giftUserCount = 0
	var latitude = 0.0
	var longitude = 0.0
	var state = 0
	var user: User? = null
	var city = ""
	var street = ""
	var giftUsers = mutableListOf<User>()
	var comments = mutableListOf<DynamicComment>()
	val commentLabel get() = "评论(${commentCount})"
	val giftLabel get()= "礼物($giftUserCount)"
	val loc get(): String {
		var ret = ""
		// The city gets a trailing "·" whenever it is non-empty, so a city with no street gives
		// "City·".
		ret += if (city.isEmpty()) "" else city + "·"
		ret += if (street.isEmpty()) "" else street
		return ret
	}
	val showComment get() = comments.isNotEmpty()
	/**
	 * The more-comments entry shows only when at least three comments are loaded and the total
	 * count is above three.
	 */
	val showMoreComment get() = comments.size >= 3 && commentCount > 3
	/**
	 * Grid columns: 0 or 1 picture gives 1, 2 or 4 pictures give 2, any other count gives 3.
	 */
	val spanCount: Int
		get() = when (pics.size) {
			in 0..1 -> 1
			2, 4 -> 2
			else -> 3
		}
	val isMy get() = AppData.isCurrentUser(userId)
}
