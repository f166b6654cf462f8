package app.social

import tech.telbebex.livechat.app.social.VerifyActivity

/**
 * Closes the verify activity when invoked as a no-argument callback.
 */
class VerifyFinishAction(private val activity: VerifyActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
