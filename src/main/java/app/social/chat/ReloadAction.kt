package app.social.chat

import app.util.ActivityLauncher

/**
 * Stateless shared no-argument callback; every call opens the deposit screen.
 */
object ReloadAction : () -> Unit {
    override fun invoke() {
        ActivityLauncher.startDeposit()
    }
}
