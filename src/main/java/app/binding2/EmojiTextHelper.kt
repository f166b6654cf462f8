/*
 * Sets a TextView's text to the emoji-rendered form of content as a spannable, and leaves the view
 * untouched when content is empty.
 */
@file:JvmName("EmojiTextHelper")

package app.binding2

import android.widget.TextView

import app.util.StringUtils
import tech.telbebex.livechat.app.social.chat.emoji.EmojiUtils

/**
 * 设置表情内容
 */
fun setEmojiText(textView: TextView, content: String?) {
    if (StringUtils.isEmpty(content)) return
    textView.setText(EmojiUtils.getEmojiText(textView.context, content!!), TextView.BufferType.SPANNABLE)
}
