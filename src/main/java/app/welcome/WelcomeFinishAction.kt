/*
 * Callback that finishes the welcome activity, same effect as WelcomeExitAction.
 */
package app.welcome

import tech.telbebex.livechat.app.other.WelcomeActivity

class WelcomeFinishAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
