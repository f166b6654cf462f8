/*
 * Wraps the activity's cancelFollow call as a no-argument function that can be invoked later.
 */
package app.social.chat

import tech.telbebex.livechat.app.social.chat.ChatActivity

class ChatActivityInitAction(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.cancelFollow()
    }
}
