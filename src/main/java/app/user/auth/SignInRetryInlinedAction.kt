package app.user.auth

import tech.telbebex.livechat.app.user.SignInActivity

/**
 * Switches the dialog provider's sign-in activity to register mode whenever it is invoked.
 */
class SignInRetryInlinedAction(private val d: SignInActivity.DialogProvider, private val err: Any?): () -> Unit {
    override fun invoke() {
        d.activity.switchToRegisterMode()
    }
}
