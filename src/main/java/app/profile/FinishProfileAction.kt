/*
 * Closes the profile activity when invoked as a no-argument callback.
 */
package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class FinishProfileAction(private val activity: UserProfileActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
