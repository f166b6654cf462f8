/*
 * Shows a full-width bottom popup over a dimmed backdrop. The male and female views share the
 * caller's listener, which must tell them apart by the view it receives. The cancel view, the back
 * key and any touch above the content area close the popup.
 */
package app.order.timer

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.util.UiUtils
import tech.telbebex.livechat.app.R

/**
 * 性别选择弹出
 */
class SexSelectPopup(activity: Activity, listener: View.OnClickListener) : PopupWindow(activity) {
    private val menuView: View = activity.layoutInflater.inflate(R.layout.dialog_sel_sex/*R.layout.dialog_sel_sex*/, null)

    init {
        menuView.findViewById<View>(R.id.male).setOnClickListener(listener)
        menuView.findViewById<View>(R.id.female).setOnClickListener(listener)
        menuView.findViewById<View>(R.id.sex_cancel).setOnClickListener { dismiss() }
        contentView = menuView
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        height = RelativeLayout.LayoutParams.WRAP_CONTENT
        // Being focusable lets the popup take key events, so Back dismisses it.
        isFocusable = true
        animationStyle = R.style.popup_anim_bottom
        setBackgroundDrawable(ColorDrawable(UiUtils.getColor2(R.color.popup_dim)))
        // This handler sees only touches that no child consumed. An ACTION_UP whose y lies above
        // the top of R.id.layout dismisses the popup: with a layout top of 600, a release at y 300
        // closes it and one at 700 does not. Returning true consumes every touch reaching the
        // root.
        menuView.setOnTouchListener { v, event ->
            val height = menuView.findViewById<View>(R.id.layout).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
    }
}
