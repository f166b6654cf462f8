/*
 * A no-argument callback for the welcome screen's retry, which runs checkDevServer again.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class RetryLoginAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        // Starts again from the server step, which fetches the current user.
        activity.checkDevServer()
    }
}
