/*
 * Shows a bottom-anchored, full-width dialog that inflates dialog_chat_more through data binding
 * and binds the given chat user and chat activity to it.
 */
package app.social.chat

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding2.ChatHeaderBinding2
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.social.chat.ChatActivity

class ChatUserDialog(context: Context, chatUser: ChatUser, chatActivity: ChatActivity) : Dialog(context, R.style.Theme_Design_BottomSheetDialog) {

    /**
     * The layout is inflated without a parent and attached later by setContentView in init.
     */
    val binding: ChatHeaderBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chat_more, null, false)

    init {
        // Clears the decor view padding so the MATCH_PARENT width reaches the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attr = window!!.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Reassigning the attributes makes the window apply the edited width and gravity.
        window!!.attributes = attr

        setContentView(binding.root)
        binding.setChatUser(chatUser)
        binding.setChatActivity(chatActivity)
    }


}
