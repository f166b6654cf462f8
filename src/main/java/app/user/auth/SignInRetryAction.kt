package app.user.auth

import tech.telbebex.livechat.app.user.SignInActivity

/**
 * Switches the dialog provider's sign-in activity to register mode when invoked.
 */
class SignInRetryAction(private val d: SignInActivity.DialogProvider): () -> Unit {
    override fun invoke() {
        d.activity.switchToRegisterMode()
    }
}
