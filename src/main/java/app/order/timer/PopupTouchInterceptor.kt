/*
 * Dismisses the helper's popup when a touch falls outside the view and returns true to consume it.
 * Bounds are half-open, so on a 200-px-wide view x = 200 is outside and 199 is inside.
 */
package app.order.timer

import android.view.MotionEvent
import android.view.View

internal class PopupTouchInterceptor(val popup: PopupHelper) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // A touch outside the popup closes it, as the back key does.
        val outside = event.action == MotionEvent.ACTION_OUTSIDE || (event.action == MotionEvent.ACTION_DOWN &&
            (event.x < 0 || event.y < 0 || event.x >= v!!.width || event.y >= v.height))
        if (outside) {
            popup.popupWindow!!.dismiss()
        }
        return outside
    }
}
