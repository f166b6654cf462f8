/*
 * Callback for reacting when a DynamicComment is clicked.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.social.DynamicComment

interface CommentListener {
    fun onCommentClicked(comment: DynamicComment)
}
