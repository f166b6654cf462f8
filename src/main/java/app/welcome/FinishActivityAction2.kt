/*
 * Single shared callback that tears down the session in a fixed order. The screens in
 * ActivityStack go first, then the socket and the cookies; after that, sign-in opens and the
 * current screen finishes.
 */
package app.welcome

import app.socket.WebSocketManager
import app.util.ActivityLauncher
import app.util.ActivityStack
import tech.telbebex.livechat.app.api.ApiProvider

/** After the account is deleted: close every screen, drop the session and open sign-in. */
object FinishActivityAction2 : () -> Unit {
    override fun invoke() {
        ActivityStack.finishActivities(true)
        WebSocketManager.disconnect()
        ApiProvider.clearCookies()
        ActivityLauncher.startSignIn()
        ActivityStack.currentActivity?.finish()
    }
}
