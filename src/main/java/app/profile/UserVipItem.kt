/*
 * Describes one VIP entry by title, type, hidden flag and icon. The no-argument constructor gives
 * an empty title, type 1, not hidden, and the ic_vip_1 drawable.
 */
package app.profile

import android.graphics.drawable.Drawable
import app.util.UiUtils
import tech.telbebex.livechat.app.R

class UserVipItem(val title: String, val type: Int, var hidden: Boolean, var drawable: Drawable) {

    constructor() : this(
        title = "",
        type = 1,
        hidden = false,
        drawable = UiUtils.getDrawable2(R.drawable.ic_vip_1)
    )

    override fun toString(): String {
        return "UserVipItem(title=$title, type=$type, hiden=$hidden, drawable=$drawable)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserVipItem) return false
        return title == other.title && type == other.type && hidden == other.hidden && drawable == other.drawable
    }

    /**
     * Mixes the fields in the order equals compares them, multiplying by 31 at each step and
     * counting hidden as 1 or 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type
        result = 31 * result + (if (hidden) 1 else 0)
        result = 31 * result + drawable.hashCode()
        return result
    }
}
