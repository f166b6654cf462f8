/*
 * A callback object whose invoke calls ActivityLauncher.startVip.
 */
package app.social.dynamic

import app.util.ActivityLauncher

object RefreshAction : () -> Unit {
    override fun invoke() {
        ActivityLauncher.startVip()
    }
}
