package app.social.chat

import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * Finishes the activity held by the handler, not one passed in directly.
 */
class ChatActivityFinishAction(private val handler: ChatActivity.ChatActivityFinishHandler) : () -> Unit {
    override fun invoke() {
        handler.activity.finish()
    }
}
