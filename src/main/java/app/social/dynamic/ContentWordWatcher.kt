/*
 * Keeps a character counter for the post text: on each text change it writes the count against a
 * 512-character limit into the binding's locationView, in red past the limit and gray otherwise.
 */
package app.social.dynamic

import android.text.Editable
import android.text.TextWatcher
import app.util.UiUtils
import java.util.Locale
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity

class ContentWordWatcher(private val activity: DynamicCreateActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val length = s?.length ?: 0
        val color: Int
        val remaining: Int

        // Example: 500 characters shows 12 in gray, while 600 characters takes the red branch and
        // shows 600 itself.
        if (length > 512) {
            color = R.color.red1
            remaining = length
        } else {
            color = R.color.gray1
            remaining = 512 - length
        }

        activity.binding.locationView.setTextColor(UiUtils.getColor2(color))
        val text = String.format(Locale.CHINA, "剩余%d/512字", remaining)
        activity.binding.locationView.text = text
    }

    override fun afterTextChanged(s: Editable?) {
        // Not used
    }
}
