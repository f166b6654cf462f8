/*
 * Writes the names of the selected topics, in list order, into the edited profile and rebinds so
 * the screen shows them.
 */
package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class SelectedTopicsAction(private val activity: UserProfileActivity)
    : () -> Unit {
    override fun invoke() {
        activity.viewModel.userProfile.topics = activity.topics.filter { it.selected }.map { it.name }
        activity.binding.setViewModel(activity.viewModel)
    }
}
