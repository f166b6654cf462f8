/*
 * Swaps a view's border drawable when an EditText gains or loses focus, and still runs any focus
 * listener the EditText had before.
 */
package app.order.timer

import android.content.Context
import android.view.View
import android.widget.EditText
import tech.telbebex.livechat.app.R

class FocusBackgroundListener(val context: Context, val editText: EditText, val view: View) {

    init {
        val listener = editText.onFocusChangeListener
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                view.background = context.getDrawable(R.drawable.border_input_focus)
            else
                view.background = context.getDrawable(R.drawable.border_input_no_focus)

            // The earlier listener runs after the border has changed.
            listener?.onFocusChange(v, hasFocus)
        }
    }
}
