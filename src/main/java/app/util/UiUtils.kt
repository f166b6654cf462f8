/*
 * Central helpers for resources, dp conversion, toasts and a single tracked loading dialog, all
 * reading resources from the application context. showLoading and dismissLoading share
 * loadingDialog, so at most one dialog is tracked: a new one dismisses the old one before it is
 * stored.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.base.AppContext
import com.kaopiz.kprogresshud.KProgressHUD

object UiUtils {
    @JvmStatic val resources : Resources by lazy { AppContext.getAppContext().resources }
    val packageName : String by lazy { AppContext.getAppContext().packageName }
    val displayMetrics : DisplayMetrics by lazy { resources.displayMetrics }
    @JvmField var loadingDialog : KProgressHUD? = null
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1 dp at density
        // 1.5 gives 2.0, so 2 px, and 3 dp at density 2.75 gives 8.75, so 8 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dpFloatToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getColor2(@ColorRes id: Int): Int {
        return resources.getColor(id)
    }

    fun getDrawable2(@DrawableRes id: Int): Drawable {
        return resources.getDrawable(id, null)
    }

    @JvmStatic
    fun getColor(@ColorRes id: Int) = getColor2(id)

    fun getDrawable(@DrawableRes id: Int) = getDrawable2(id)

    fun getStatusBarHeight(resources: Resources): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system dimen is not found, so the height stays 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            // The reference is cleared even when the dialog was not showing.
            loadingDialog = null
        }
    }

    fun applyStatusBarHeight(resources: Resources, vStatusBar: View) {
        // The cast throws unless vStatusBar's layout params are LinearLayout params.
        val layoutParams = vStatusBar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = getStatusBarHeight(resources)
        vStatusBar.layoutParams = layoutParams
    }

    fun showLoading(context: Context, message: String) {
        dismissLoading()
        val pd = KProgressHUD.create(context)
        pd.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        pd.setLabel(message)
        pd.setCancellable(true)
        pd.setAnimationSpeed(2)
        pd.setDimAmount(0.5f)
        if (!pd.isShowing) {
            pd.show()
        }
        loadingDialog = pd
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(s: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(AppContext.getAppContext(), s, duration).show()
    }

    @JvmStatic
    fun showToast(s: String?, duration: Int, length: Int) = showToastWithDefaultDuration(s, duration, length)

    fun toast(s: String?) = showToast(s)

    fun toastDefaultDuration(s: String?) = showToast(s)

    // bit 2 of the mask selects the default duration
    @JvmStatic
    fun showToastWithDefaultDuration(s: String?, duration: Int = Toast.LENGTH_SHORT, length: Int = 2) {
            // Example: length 2 or 3 forces LENGTH_SHORT, while length 0 or 1 uses duration. With
            // the default length of 2, the duration argument is ignored.
            showToast(s, if ((length and 2) != 0) Toast.LENGTH_SHORT else duration)
    }
}
