package app.profile

import i.p.a.a
import i.p.a.c
import tech.telbebex.livechat.app.me.UserProfileActivity

class AvatarPickCallback<T>(private val activity: UserProfileActivity) : a<T> {
    /**
     * Expects a non-null, non-empty list, and crops only the first entry.
     */
    override fun a(result: T?) {
        val selected = result as ArrayList<c>
        activity.cropImage(selected[0].a)
    }
}
