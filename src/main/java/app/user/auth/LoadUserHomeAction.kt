/*
 * When invoked, runs the view model's LookWechatIdCoroutine for the page user's id inside
 * launchWithLoading.
 */
package app.user.auth

import tech.telbebex.livechat.app.user.UserHomeActivity

class LoadUserHomeAction(private val activity: UserHomeActivity): () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val userId = activity.data.user.id
        viewModel.launchWithLoading {
            viewModel.LookWechatIdCoroutine(userId)
        }
    }
}
