/*
 * Wraps a VerifyActivity as a no-argument function that finishes it.
 */
package app.social

import tech.telbebex.livechat.app.social.VerifyActivity

class ActivityFinishAction(private val activity: VerifyActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
