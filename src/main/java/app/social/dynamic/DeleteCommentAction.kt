/*
 * A callback that deletes one comment. It passes the comment id to the view model's delete
 * coroutine, run through launchWithLoading with false.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.social.DynamicComment
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

class DeleteCommentAction(
    private val activity: DynamicDetailActivity,
    private val comment: DynamicComment
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        // Only the id is captured by the launched block, not the comment object.
        val id = comment.id
        viewModel.launchWithLoading(false) {
            viewModel.DynamicDetailDeleteCommentCoroutine(id)
        }
    }
}
