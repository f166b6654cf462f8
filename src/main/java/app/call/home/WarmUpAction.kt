/*
 * Invoking this object calls ActivityLauncher.startVip with no arguments.
 */
package app.call.home

import app.util.ActivityLauncher

object WarmUpAction : () -> Unit
{
    override fun invoke()
    {
        ActivityLauncher.startVip()
    }
}
