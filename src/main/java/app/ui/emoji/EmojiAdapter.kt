/*
 * Shows each emoji as an image. getView reuses or inflates item_emoji, then loads the drawable
 * whose resource name is the item string in this app's package.
 */
package app.ui.emoji

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import tech.telbebex.livechat.app.R

class EmojiAdapter(context: Context, textViewResourceId: Int,
                   emojis: List<String>) : ArrayAdapter<String>(context, textViewResourceId, emojis) {

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_emoji, null)
        }
        val iv_emoji = convertView.findViewById<ImageView>(R.id.iv_face)
        // getIdentifier returns 0 when no drawable has that name.
        iv_emoji.setImageResource(context.resources
                .getIdentifier(getItem(position), "drawable", context.packageName))
        return convertView
    }
}
