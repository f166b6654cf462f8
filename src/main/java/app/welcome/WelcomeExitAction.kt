/*
 * Callback that closes the welcome activity by finishing it.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeExitAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
