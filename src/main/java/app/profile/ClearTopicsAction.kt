/*
 * Clears the selected flag on every topic in the profile activity's topic list.
 */
package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class ClearTopicsAction(private val activity: UserProfileActivity)
    : () -> Unit {
    override fun invoke() {
        activity.topics.forEach { topic ->
            topic.selected = false
        }
    }
}
