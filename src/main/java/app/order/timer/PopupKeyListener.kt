/*
 * Closes the popup when the back key arrives and consumes that key; any other key is left
 * unhandled.
 */
package app.order.timer

import android.view.KeyEvent
import android.view.View

internal class PopupKeyListener(val popup: PopupHelper) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.popupWindow!!.dismiss()
            return true
        }
        return false
    }
}
