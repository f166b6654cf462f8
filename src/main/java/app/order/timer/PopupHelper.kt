/*
 * Builds and shows a PopupWindow: Builder fills this helper's fields, and build() reads them once
 * to create the window, so later field changes do not reach it. showAtLocation() does nothing
 * until build() has run. In dialog mode closing relies on PopupWindow's focus and outside-touch
 * flags; otherwise a back-key listener and a touch interceptor are installed. dismiss() puts the
 * host window's alpha back to 1 and closes the popup, and it also runs as the popup's dismiss
 * listener.
 */
package app.order.timer

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

class PopupHelper private constructor(val context: Context) : PopupWindow.OnDismissListener {
    var popupWindow: PopupWindow? = null
    var contentView: View? = null
    /**
     * Zero means unset: build() then uses WRAP_CONTENT and afterwards stores the measured content
     * size in width and height.
     */
    var width: Int = 0;
    var height: Int = 0
    /**
     * Used only when strictly between 0 and 1; for example 0 or 1.5 makes build() dim to 0.7
     * instead.
     */
    var backgroundAlpha = 0f
    var dimBackground = false
    /**
     * Set by build() only when dimming is applied, so dismiss() resets alpha only in that case.
     */
    var window: Window? = null
    var isDialogMode = true

    @StyleRes
    var animationStyle = -1

    /**
     * Inflated by build() only when no content view was given; setContentView() resets it to -1.
     */
    @LayoutRes
    var layoutRes = -1
    var clippingEnabled = true
    /**
     * For inputMethodMode and softInputMode, -1 keeps the PopupWindow default, as it does for
     * animationStyle.
     */
    var inputMethodMode = -1
    var softInputMode = -1
    var touchable = true
    var outsideTouchable = true
    var focusable = true

    /**
     * Runs on every close, including outside taps and the back key, so the dim is always undone;
     * the isShowing check then stops a second close of a window that is no longer showing.
     */
    override fun onDismiss() {
        dismiss()
    }

    fun dismiss() {
        if (window != null) {
            window!!.attributes.alpha = 1f
            // Writing the attributes back is what applies the new alpha to the window; changing
            // the object alone does not.
            window!!.attributes = window!!.attributes
        }

        if (popupWindow == null || !popupWindow!!.isShowing) return

        popupWindow!!.dismiss()
    }

    /**
     * 当前PopupWindow依附的view
     * @param view 依附的view
     * @param gravity
     * @param x
     * @param y
     * @return
     */
    fun showAtLocation(view: View?, gravity: Int, x: Int, y: Int): PopupHelper {
        if (popupWindow != null) popupWindow!!.showAtLocation(view, gravity, x, y)
        return this
    }

    class Builder(context: Context) {
        val popup: PopupHelper = PopupHelper(context)

        /**
         * 设置popup的内容view
         * @param view
         * @return
         */
        fun setContentView(view: View): Builder {
            popup.contentView = view
            popup.layoutRes = -1
            return this
        }

        /**
         * 描述：设置宽高，如果不设置，默认是wrap_content
         *
         *
         * 注意：1.如果对PopupWindow的大小无要求，不设置即可。
         * 2.手动设置宽高，若想要PopupWindow全屏覆盖，可设置为ViewGroup.LayoutParams.MATCH_PARENT；
         * 若想跟contentView大小一样，可设置为ViewGroup.LayoutParams.WRAP_CONTENT
         * 或者measure后的contentView的宽高。
         *
         * @param width
         * @param height
         * @return
         */
        fun setSize(width: Int, height: Int): Builder {
            popup.width = width
            popup.height = height
            return this
        }


        fun build(): PopupHelper {
            //设置ContentView
            if (popup.contentView == null) {
                popup.contentView =
                    LayoutInflater.from(popup.context).inflate(popup.layoutRes, null)
            }

            //设置背景变暗
            if ((popup.contentView?.context as Activity?) != null && popup.dimBackground) {
                val alpha =
                    if (popup.backgroundAlpha <= 0 || popup.backgroundAlpha >= 1) .7f else popup.backgroundAlpha
                popup.window = (popup.contentView?.context as Activity).window
                popup.window?.attributes?.alpha = alpha
                popup.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                popup.window?.let { it.attributes = it.attributes }
            }

            //设置宽高
            popup.popupWindow =
                if (popup.width != 0 && popup.height != 0)
                    // Both sizes must be non-zero. For example, setSize(300, 0) gives WRAP_CONTENT
                    // on both axes, and the measured size then replaces both values.
                    PopupWindow(popup.contentView, popup.width, popup.height)
                else
                    PopupWindow(popup.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            //动画
            if (popup.animationStyle != -1) popup.popupWindow!!.animationStyle =
                popup.animationStyle

            popup.popupWindow!!.apply {
                isClippingEnabled = popup.clippingEnabled
                if (popup.inputMethodMode != -1) inputMethodMode = popup.inputMethodMode
                if (popup.softInputMode != -1) softInputMode = popup.softInputMode
                isTouchable = popup.touchable
                // Measuring with UNSPECIFIED gives the content's natural size, so callers can read
                // the real popup size after build().
                if (popup.width == 0 || popup.height == 0) {
                    contentView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    //如果外面没有设置宽高的情况下,计算宽高并赋值
                    popup.width = contentView.measuredWidth
                    popup.height = contentView.measuredHeight
                }

                // Sends every close through onDismiss, so dismiss() restores the window alpha.
                setOnDismissListener(popup)

                // Non-dialog mode forces focus so the content view receives the back key, and
                // turns off outside touches, leaving closing to PopupKeyListener and the touch
                // interceptor.
                if (!popup.isDialogMode) {
                    isFocusable = true
                    isOutsideTouchable = false
                    setBackgroundDrawable(null)
                    contentView.isFocusable = true
                    contentView.isFocusableInTouchMode = true
                    contentView.setOnKeyListener(PopupKeyListener(popup))
                    setTouchInterceptor(PopupTouchInterceptor(popup))
                } else {
                    isFocusable = popup.focusable
                    // A transparent background goes with the outside-touch flag, so outside taps
                    // can close a dialog-mode popup.
                    setBackgroundDrawable(ColorDrawable(0))
                    isOutsideTouchable = popup.outsideTouchable
                }

                update()
            }

            return popup
        }
    }
}
