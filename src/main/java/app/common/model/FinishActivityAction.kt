/*
 * A no-argument action that finishes the current ActivityStack activity, if there is one.
 */
package app.common.model

import app.util.ActivityStack

object FinishActivityAction : () -> Unit {
    override fun invoke() {
        ActivityStack.currentActivity?.finish()
    }
}
