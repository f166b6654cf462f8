package app.util

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import timber.log.Timber

object MagnetViewUtils {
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
        mFrameLayoutParams.setMargins(
            UiUtils.dpToPx(layoutParams.left),
            UiUtils.dpToPx(layoutParams.top),
            UiUtils.dpToPx(layoutParams.right),
            UiUtils.dpToPx(layoutParams.bottom)
        )

        // 设置悬浮视图（单例懒加载）
        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val floatingForView = i.k.a.d.e_3!!
        /**
         * The view is stored before the add step below, which reads it back through c.
         */
        floatingForView.c = view

        // 设置布局参数，已添加的视图立即生效
        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val floatingForParams = i.k.a.d.e_3!!
        /**
         * Stored params are used for a view created later; an already created view gets them
         * immediately.
         */
        floatingForParams.d = mFrameLayoutParams
        floatingForParams.a?.layoutParams = mFrameLayoutParams

        // 尚未创建时创建悬浮视图并添加到容器
        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val floatingForAdd = i.k.a.d.e_3!!
        /**
         * Creates and adds the view only when a is still null, so repeated calls reuse the first
         * one.
         */
        synchronized(floatingForAdd) {
            if (floatingForAdd.a == null) {
                val magnetView = i.k.a.a(i.k.a.f.a.a, floatingForAdd.c!!)
                floatingForAdd.a = magnetView
                magnetView.layoutParams = floatingForAdd.d
                if (floatingForAdd.b() != null) {
                    floatingForAdd.b()!!.addView(magnetView)
                }
            }
        }

        // 点击回调
        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val floatingForListener = i.k.a.d.e_3!!
        /**
         * onClick may be null; the click is then only logged.
         */
        val listener = object : i.k.a.e {
            override fun a(magnetView: i.k.a.b) {
                Timber.d(onClick.toString())
                onClick?.invoke()
            }
        }
        floatingForListener.a?.setMagnetViewListener(listener)
    }
}
