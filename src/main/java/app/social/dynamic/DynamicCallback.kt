/*
 * Declares five display callbacks, each taking one value: a dynamic, a user, two kinds of id, or
 * text.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.user.User

interface DynamicDetailCallback {
    fun showDynamic(dynamic: Dynamic)
    fun showUser(user: User)
    fun showDynamicId(id: Long)
    fun showMessage(text: String)
    fun showCommentId(id: Long)
}
