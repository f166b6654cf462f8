/*
 * A callback that finishes the welcome screen it was built with.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class FinishWelcomeActivityAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
