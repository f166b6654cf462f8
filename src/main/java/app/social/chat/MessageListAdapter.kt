/*
 * Turns a list of chat messages into list-view rows, choosing a layout from each message's
 * protocol number and from whether the current user is the receiver. Each getView call inflates a
 * new data-binding layout, binds the message, plus the body under a type-specific variable for
 * protocols 6 and 7, and runs the bindings at once. Row ids come from each message's seq.
 */
package app.social.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * The adapter reads messages directly on every call, so the caller owns the list and its updates.
 */
class MessageListAdapter(val messages: List<Message<Any>>, val handler: ChatActivity) : BaseAdapter() {

    override fun getCount(): Int {
        return messages.size
    }

    override fun getItem(position: Int): Any {
        return messages.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Row ids follow the message seq rather than the position, so an id stays with its
        // message.
        return messages.get(position).seq
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val message = messages[position]
        val layout: ViewDataBinding
        // Protocol 1 splits three ways, protocols 6 and 7 split by direction, and any other value
        // falls back to the text layouts.
        when (message.protocol) {
            1 -> {
                // 文本消息
                if(User.isBillUser(message.senderId) || User.isSystemUser(message.senderId)) {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_system, parent, false)
                } else if (message.currentUser!!.id == message.receiverId) {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_text_receive, parent, false)
                } else {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_text_send, parent, false)
                }
            }
            6 -> {
                if (message.currentUser!!.id == message.receiverId) {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_call_record_receive, parent, false)
                } else {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_call_record_send, parent, false)
                }
                // The body is bound as callRecord, so its type must match that variable in both
                // call record layouts.
                layout.setVariable(BR.callRecord, message.body)
            }
            7 -> {
                if (message.currentUser!!.id == message.receiverId) {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_gift_record_receive, parent, false)
                } else {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_gift_record_send, parent, false)
                }
                // The body is bound as giftRecord, so its type must match that variable in both
                // gift record layouts.
                layout.setVariable(BR.giftRecord, message.body)
            }
            else -> {
                // Unknown protocols reuse the text layouts by direction, with no body variable
                // bound.
                if (message.currentUser!!.id == message.receiverId) {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_text_receive, parent, false)
                } else {
                    layout = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_chat_text_send, parent, false)
                }
            }
        }
        // Every branch's layout reads the message through this variable, so it is set once after
        // the choice.
        layout.setVariable(BR.message, message)
        // Bindings run now so the returned row is already filled when the list measures it.
        layout.executePendingBindings()
        return layout.root
    }
}
