/*
 * Callback that calls downloadUpgrade on the welcome activity, like WelcomeContinueAction.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeRetryAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.downloadUpgrade()
    }
}
