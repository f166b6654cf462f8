/*
 * Adapts either a User or a Liver to UserProfile2, preferring the user's fields and falling back
 * to the liver's. When both are absent, fields fall back to an empty string or false.
 */
package app.call.home

import app.user.auth.UserProfile2
import tech.telbebex.livechat.app.api.liver.Liver
import tech.telbebex.livechat.app.api.user.User

class PartyInfo(@JvmField val user: User? = null, @JvmField val liver: Liver? = null) : UserProfile2 {
    override fun userId(): String {
        return user?.id ?: liver?.id ?: ""
    }

    override fun avatar(): String {
        return user?.avatar ?: liver?.cover ?: ""
    }

    /**
     * Gender comes only from user; without one it is 1, even if a liver is present.
     */
    override fun gender(): Int {
        return if (user != null) {
            user.gender
        } else 1
    }

    val nickname: String
        get() = user?.nickname ?: liver?.nickname ?: ""

    fun nickname() = nickname

    val city: String
        get() = user?.city ?: liver?.city ?: ""

    val isShowVideoChat: Boolean
        get() = if (user != null) {
            user.showVideoChat ?: false
        } else liver?.getShowVideoChat() ?: false

    val isShowVoiceChat: Boolean
        get() = if (user != null) {
            user.showVoiceChat ?: false
        } else liver?.getShowVoiceChat() ?: false
}
