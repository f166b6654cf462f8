/*
 * Reacts to a permission result by showing a loading dialog over the current activity, then runs
 * QR code generation on the IO dispatcher in a scope built from that activity's lifecycle scope
 * context.
 */
package app.social

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.ActivityStack
import app.util.UiUtils
import com.github.florent37.runtimepermission.PermissionResult as QrCodeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrCodeCallback(private val shareHelper: ShareHelper) : (QrCodeResult) -> Unit {

    override fun invoke(it: QrCodeResult) {
        // Throws if no activity is currently tracked.
        val activity = ActivityStack.currentActivity!!
        UiUtils.showLoading(activity, "二维码生成中")
        // The activity is read again and used as the lifecycle owner of the generation job
        CoroutineScope((ActivityStack.currentActivity as LifecycleOwner).lifecycleScope.coroutineContext + Dispatchers.IO).launch {
            // The generation runs off the main thread.
            QrCodeCoroutine.createQrcode()
        }
    }

}
