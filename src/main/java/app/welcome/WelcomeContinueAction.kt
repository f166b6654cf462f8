/*
 * Callback that starts the upgrade download on the welcome activity.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeContinueAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.downloadUpgrade()
    }
}
