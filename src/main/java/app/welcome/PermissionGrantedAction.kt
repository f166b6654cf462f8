/*
 * Callback for a permission result that moves the welcome screen on to checkDevServer; the result
 * itself is not read.
 */
package app.welcome

import android.content.Context
import com.github.florent37.runtimepermission.PermissionResult
import tech.telbebex.livechat.app.other.WelcomeActivity

class PermissionGrantedAction(private val activity: WelcomeActivity, private val context: Context) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        activity.checkDevServer()
    }
}
