package app.social.chat

import app.util.ActivityLauncher

/**
 * Stateless shared no-argument callback; every call launches through ActivityLauncher.
 */
object ReloadAction : () -> Unit {
    override fun invoke() {
        ActivityLauncher.launch()
    }
}
