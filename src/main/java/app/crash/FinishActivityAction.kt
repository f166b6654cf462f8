/*
 * Launches sign-in, then finishes the current activity if there is one.
 */
package app.crash

import app.util.ActivityLauncher
import app.util.ActivityStack

object FinishActivityAction : Function0<Unit> {
    override fun invoke() {
        ActivityLauncher.startSignIn()
        ActivityStack.currentActivity?.finish()
    }
}
