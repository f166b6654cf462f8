/*
 * A callback whose body matches DeleteCommentAction. It runs the view model's delete coroutine for
 * this comment's id through launchWithLoading(false).
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.social.DynamicComment
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

class DeleteCommentConfirmAction(
    private val activity: DynamicDetailActivity,
    private val comment: DynamicComment
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val id = comment.id
        viewModel.launchWithLoading(false) {
            viewModel.DynamicDetailDeleteCommentCoroutine(id)
        }
    }
}
