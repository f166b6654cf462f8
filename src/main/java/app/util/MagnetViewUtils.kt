/*
 * Shows a draggable floating view through the FloatingView singleton. showMagnetView converts the
 * dp margins in FloatingLayoutParams to pixels. It then sets the custom view and layout params on
 * the singleton, adds the view to its container, and finally attaches the click listener.
 */
package app.util

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import timber.log.Timber

object MagnetViewUtils {
    /**
     * Placement for the floating view. Margins are in dp and are converted by UiUtils.dpToPx, and
     * the default corner is bottom-end.
     */
    data class FloatingLayoutParams(
        val gravity: Int = Gravity.BOTTOM or Gravity.END,
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    )

    @JvmStatic
    fun showMagnetView(view: View, layoutParams: FloatingLayoutParams, onClick: (() -> Unit)?) {
        val mFrameLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        mFrameLayoutParams.gravity = layoutParams.gravity
        /**
         * Margins apply relative to the gravity corner. For example, right=16 and bottom=16 with
         * the default gravity keep the view 16 dp from the bottom and end edges.
         */
        mFrameLayoutParams.setMargins(
            UiUtils.dpToPx(layoutParams.left),
            UiUtils.dpToPx(layoutParams.top),
            UiUtils.dpToPx(layoutParams.right),
            UiUtils.dpToPx(layoutParams.bottom)
        )

        // 设置悬浮视图（单例懒加载）
        FloatingView.get().customView(view)

        // 设置布局参数，已添加的视图立即生效
        FloatingView.get().layoutParams(mFrameLayoutParams)

        // 尚未创建时创建悬浮视图并添加到容器; repeated calls reuse the first one.
        FloatingView.get().add()

        // 点击回调; onClick may be null; the click is then only logged.
        FloatingView.get().listener(object : MagnetViewListener {
            // Removal of the floating view needs no handling here.
            override fun onRemove(magnetView: FloatingMagnetView) {}

            override fun onClick(magnetView: FloatingMagnetView) {
                // Logs the callback object's string form, not the result of calling it.
                Timber.d(onClick.toString())
                onClick?.invoke()
            }
        })
    }
}
