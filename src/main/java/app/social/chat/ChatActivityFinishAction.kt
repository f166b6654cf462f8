package app.social.chat

import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * Finishes the given chat activity.
 */
class ChatActivityFinishAction(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
