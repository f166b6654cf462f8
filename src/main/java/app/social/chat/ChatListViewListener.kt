/*
 * Touch handler for ChatActivity's message list that hides the input panel and the soft keyboard.
 */
package app.social.chat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.util.KeyboardUtils
import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * Touching the message list closes the emoji panel and the keyboard; the touch goes on to the list.
 */
class ChatListViewListener(private val activity: ChatActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the first touch of a gesture acts, so a drag does not hide them again on every
        // move.
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.binding.inputLayout.visibility = View.GONE
            KeyboardUtils.hideKeyboard(activity)
        }
        return false
    }
}
