/*
 * Callback that triggers preLoad on the welcome activity's view model.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeSetupAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.preLoad()
    }
}
