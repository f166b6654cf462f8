/*
 * Reports a tap when a touch goes down and up on a view with a nonzero id and moves less than 5 px
 * on each axis. Returning false leaves the event to the view's own handling.
 */
package app.order.timer

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TapClickListener(
    private val onTap: (() -> Unit)? = null,
    private val onRecyclerTap: (() -> Unit)? = null
) : View.OnTouchListener {
    var downX = 0f
    var downY = 0f
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event!!
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            v!!
            if (v.id != 0) {
                val deltaX = Math.abs(event.x - downX)
                val deltaY = Math.abs(event.y - downY)

                // Down at (100,100) and up at (104,97) gives deltas 4 and 3, which is a tap; up at
                // (106,100) gives a deltaX of 6, which is not.
                if (deltaX < 5 && deltaY < 5) {
                    // 点击事件处理
                    if (v is RecyclerView) {
                        onRecyclerTap?.invoke()
                    }
                    onTap?.invoke()

                }
            }
        }
        return false
    }
}
