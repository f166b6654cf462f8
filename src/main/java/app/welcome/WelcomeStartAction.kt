/*
 * Callback that calls downloadUpgrade on the welcome activity.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeStartAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.downloadUpgrade()
    }
}
