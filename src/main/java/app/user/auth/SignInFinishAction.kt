package app.user.auth

import tech.telbebex.livechat.app.user.SignInActivity

/**
 * Closes the sign-in activity by calling finish when invoked.
 */
class SignInFinishAction(private val activity: SignInActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
