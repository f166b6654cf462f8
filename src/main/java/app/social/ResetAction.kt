/*
 * A () -> Unit action that opens the VIP screen through ActivityLauncher.
 */
package app.social

import app.util.ActivityLauncher

class ResetAction : () -> Unit {
    override operator fun invoke() {
        ActivityLauncher.startVip()
    }
}
