/*
 * Maps drawable names to emoji text and turns emoji text back into images. The emojis map is built
 * once; getEmojiList and getEmoji read it, and getEmojiText scans a message for each emoji and
 * covers every occurrence with an ImageSpan of its drawable.
 */
package tech.telbebex.livechat.app.social.chat.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.util.UiUtils

/**
 * The 63 emoji of the chat's emoji pager: drawable names ee_1..ee_63 for the Unicode emoji
 * U+1F600..U+1F63E, which is what a message's text holds.
 */
object EmojiUtils {
    /**
     * withIndex pairs each code point with its position, so 0x1F600 becomes "ee_1" and 0x1F63E
     * becomes "ee_63". associate keeps insertion order, which getEmojiList's pager order depends
     * on.
     */
    private val emojis: Map<String, String> = (0x1F600..0x1F63E).withIndex()
        .associate { "ee_${it.index + 1}" to String(Character.toChars(it.value)) }

    /** Drawable names, in pager order. */
    fun getEmojiList(): List<String> = emojis.keys.toList()

    /** The text of the emoji drawn by the drawable named key. */
    fun getEmoji(key: String): String = emojis[key] ?: ""

    /** The text with each emoji that has a drawable shown as that drawable. */
    fun getEmojiText(context: Context, text: String): Spannable {
        val spannable = SpannableString(text)
        // 20 dp, converted once and used for the bounds of every span.
        val size = UiUtils.dpToPx(20)
        for ((name, emoji) in emojis) {
            var index = text.indexOf(emoji)
            if (index < 0) continue
            // getIdentifier returns 0 when no drawable has that name, and the loop then adds no
            // span.
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            while (id != 0 && index >= 0) {
                // A new Drawable is fetched for each occurrence, so every span gets its own
                // instance.
                val drawable = ContextCompat.getDrawable(context, id)!!
                drawable.setBounds(0, 0, size, size)
                spannable.setSpan(ImageSpan(drawable), index, index + emoji.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search continues from the end of the match. For "😀x😀" the spans cover 0..2
                // and 3..5, because each of these emoji is two UTF-16 chars.
                index = text.indexOf(emoji, index + emoji.length)
            }
        }
        return spannable
    }
}
