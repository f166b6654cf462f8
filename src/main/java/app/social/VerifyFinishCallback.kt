package app.social

import tech.telbebex.livechat.app.social.VerifyActivity

/**
 * Another no-argument callback that only finishes the verify activity.
 */
class VerifyFinishCallback(private val activity: VerifyActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
