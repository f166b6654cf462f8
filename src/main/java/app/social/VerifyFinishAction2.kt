/*
 * Wraps a VerifyActivity.VerifyCallback as a no-argument function that finishes the callback's
 * activity.
 */
package app.social

import tech.telbebex.livechat.app.social.VerifyActivity

class VerifyFinishAction2(private val activity: VerifyActivity.VerifyCallback) : () -> Unit {

    override fun invoke() {
        activity.activity.finish()
    }

}
