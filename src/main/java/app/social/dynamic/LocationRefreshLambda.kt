/*
 * Callback that fills countView with the current user's city and switches anonymousToggle off. It
 * needs a non-null currentUser.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity

class LocationRefreshLambda(private val activity: DynamicCreateActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.countView.setText(AppData.currentUser!!.city)
        activity.binding.anonymousToggle.setChecked(false)
    }
}
