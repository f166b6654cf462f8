/*
 * Shows a fixed list of strings in an AdapterView. Each row is a data-bound layout_popup_message
 * view with its message variable set to the string at that position. Item ids are just positions.
 */
package app.call

import tech.telbebex.livechat.app.BR
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import app.binding2.TextHolderBinding

import tech.telbebex.livechat.app.R

class MessageAdapter(val messages: List<String>) : BaseAdapter() {

    override fun getCount(): Int {
        return messages.size
    }

    override fun getItem(position: Int): Any {
        return messages[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is never reused, so every call inflates and binds a new row view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val message = messages[position]

        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the AdapterView adds the returned row itself.
        val binding = DataBindingUtil.inflate<TextHolderBinding>(layoutInflater, R.layout.layout_popup_message, parent, false)
        // Binding variable 27 holds the message text
        binding.setVariable(BR.message, message)
        // Applies the binding at once, so the text is set before the view is returned and not on a
        // later frame.
        binding.executePendingBindings()
        return binding.root
    }
}
