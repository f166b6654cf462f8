/*
 * Copies the selected entries of the profile screen's characters into its profile, then rebinds
 * the view model so the screen redraws with them.
 */
package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class SyncCharactersAction(private val activity: UserProfileActivity)
    : () -> Unit {
    override fun invoke() {
        // Replaces rather than merges: characters become exactly the selected names, in list order.
        activity.viewModel.userProfile.characters = activity.characters.filter { it.selected }.map { it.name }
        activity.binding.setViewModel(activity.viewModel)
    }
}
