/*
 * Holds one comment on a dynamic, with the commenting user and the commented user attached
 * separately.
 */
package tech.telbebex.livechat.app.api.social

import java.util.Date
import tech.telbebex.livechat.app.api.user.User

// 动态评论
class DynamicComment(var dynamicId: Long = 0L	// 动态ID
                     , var id: Long = 0L // 评论ID
                     , var userId: String = ""	// 用户ID
                     , var commentedId: Long = 0L
                     , var content: String = "" // 评论内容
                     , var createdAt: Date = Date()) {
	var commentedUser: User? = null//被评论的用户
	var isMy = false
	var user: User? = null//评论的用户
	var dynamicUserId: String = ""

	/**
	 * Returns the content unchanged, since it is already a String.
	 */
	val contentStr: String get() = content.toString()

	fun getContentWithNickname(): String {
		// Throws if user has not been set, so callers must attach it first.
		return "${user!!.nickname}: $content"
	}
}
