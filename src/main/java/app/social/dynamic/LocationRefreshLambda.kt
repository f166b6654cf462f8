package app.social.dynamic

import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity

class LocationRefreshLambda(private val activity: DynamicCreateActivity) : () -> Unit {
    override fun invoke() {
        // Throws if currentUser is null. Shows the profile city and unchecks the location toggle.
        activity.binding.tvLocation.setText(AppData.currentUser!!.city)
        activity.binding.tbLocation.setChecked(false)
    }
}
