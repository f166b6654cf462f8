/*
 * Static entry points for data binding expressions that all end in three package-level functions,
 * bindCommonNav, setRelativeTime and setEmojiText, except DateBindingAdapter.setDate, which
 * formats the date itself through DateUtils.formatDateTime. Every method here is a pass-through,
 * so the behaviour lives in those functions and only the names differ.
 */
package app.binding2

import android.widget.TextView
import app.common.model.TitleBarParams
import app.util.DateUtils
import tech.telbebex.livechat.app.common.NavCommonLayout
import java.util.Date

/** Title-bar, date and emoji-text adapters the bindings call under other names. */
object BindingAdapterHelper {
    @JvmStatic fun bindNavLayout(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)

    @JvmStatic fun bindTitleBar(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)

    /**
     * The package qualifier is required: inside this object an unqualified bindCommonNav resolves
     * to this member, which would call itself forever. The other methods of this object call this
     * member.
     */
    @JvmStatic fun bindCommonNav(navLayout: NavCommonLayout, params: TitleBarParams?) = app.binding2.bindCommonNav(navLayout, params)

    @JvmStatic fun setTitleBar(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)

    @JvmStatic fun setTitleParams(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)

    @JvmStatic fun setTitleBarParams(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)
}

object NavBindingAdapter {
    @JvmStatic fun setNavParams(navLayout: NavCommonLayout, params: TitleBarParams?) = bindCommonNav(navLayout, params)
}

object NavCommonKt {
    /**
     * Qualified for the same reason: a bare bindCommonNav here would be this member itself.
     */
    @JvmStatic fun bindCommonNav(navLayout: NavCommonLayout, params: TitleBarParams?) = app.binding2.bindCommonNav(navLayout, params)
}

object CommonNavBinder {
    @JvmStatic fun bindCommonNav(navLayout: NavCommonLayout, params: TitleBarParams?) = app.binding2.bindCommonNav(navLayout, params)
}

object DateBindingAdapter {
    /**
     * Qualified because this object has its own setRelativeTime, which a bare call would pick.
     */
    @JvmStatic fun setRelativeTime(textView: TextView, date: Date?) = app.binding2.setRelativeTime(textView, date)

    @JvmStatic fun setDate(textView: TextView, date: Date?) {
        textView.text = DateUtils.formatDateTime(date)
    }
}

object TimeBindingAdaptersKt {
    @JvmStatic fun setRelativeTime(textView: TextView, date: Date?) = app.binding2.setRelativeTime(textView, date)
}

object EmojiTextBindingAdapters {
    @JvmStatic fun setEmojiText(textView: TextView, content: String?) = app.binding2.setEmojiText(textView, content)
}

object EmojiTextView {
    @JvmStatic fun setEmojiText(textView: TextView, content: String?) = app.binding2.setEmojiText(textView, content)
}
