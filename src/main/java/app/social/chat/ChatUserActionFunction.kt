/*
 * Runs CancelFollowCoroutine for the given user through the fragment's view model, with
 * launchWithLoading's flag set to true.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.user.User

/**
 * Confirmed "取消关注" on a followed user's row: unfollows and reloads the list.
 */
class ChatUserActionFunction(private val fragment: RecyclerFragment, private val user: User) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.launchWithLoading(true, CancelFollowCoroutine(fragment.viewModel, user))
    }
}
