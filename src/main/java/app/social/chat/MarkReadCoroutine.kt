/*
 * Asks ChatRepository to mark read for the given user id.
 */
package app.social.chat

import app.chat.data.ChatRepository

class MarkReadCoroutine(private val userId: String) : suspend () -> Unit {

    override suspend fun invoke() {
        ChatRepository.markRead(userId)
    }
}
