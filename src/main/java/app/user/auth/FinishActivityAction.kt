/*
 * Callable action that closes the sign-up activity when invoked.
 */
package app.user.auth

import tech.telbebex.livechat.app.user.SignUpActivity

class FinishActivityAction(private val activity: SignUpActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
