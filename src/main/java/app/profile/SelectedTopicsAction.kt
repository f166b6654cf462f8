package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class SelectedTopicsAction(private val activity: UserProfileActivity)
    : () -> Unit {
    override fun invoke() {
        // Replaces rather than merges: topics become exactly the selected names, in list order.
        activity.state.to().topics.clear()
        activity.state.to().topics.addAll(activity.topics.filter { it.selected }.map { it.name })
        activity.viewModel.changeUserInfo(activity.state)
    }
}
