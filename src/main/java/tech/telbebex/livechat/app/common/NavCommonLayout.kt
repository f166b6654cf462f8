/*
 * Custom title bar that inflates a bound layout into itself and drives it from a TitleBarParams
 * item. Calling setCommonNav swaps in new params. When tintLeftIcon is set, it also switches to a
 * transparent bar drawn under the status bar, sizes a spacer to the status bar's height and
 * changes the hosting activity's status bar flags.
 */
package tech.telbebex.livechat.app.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding2.ListItemBinding
import app.common.model.TitleBarParams
import app.util.UiUtils
import app.ui.util.LogSink
import tech.telbebex.livechat.app.R

class NavCommonLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    val navCommonBinding: ListItemBinding

    /**
     * A default TitleBarParams is bound when none is present, so the layout's bindings have an
     * item before setCommonNav is called.
     */
    init {
        navCommonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.nav_common, this, true
        )
        if (navCommonBinding?.item == null) {
            navCommonBinding?.setItem(TitleBarParams())
        }
    }

    fun setCommonNav(commonNav: TitleBarParams) {
        navCommonBinding.setItem(commonNav)
        if (commonNav.tintLeftIcon) {
            val statusBar = navCommonBinding.statusBar
            val layoutParams = statusBar.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = UiUtils.getStatusBarHeight(resources)
            statusBar.layoutParams = layoutParams
            navCommonBinding.navBackground.setBackgroundResource(R.drawable.shape_title_bar_transparent)

            val context: Any = getContext()

            // The status bar helpers run only when a hosting Activity is found; otherwise only the
            // spacer and background change.
            val activity: Activity? = if (context is Activity) {
                context
            } else (context as? Fragment)?.activity

            if (activity != null) {
                LogSink.Helpers.setFullScreenStatusBar(activity, true)
                LogSink.Helpers.clearLightStatusBar(activity)
            }
        }
    }
}
