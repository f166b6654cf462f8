/*
 * A no-argument callback that finishes the activity it was built with.
 */
package app.welcome

import android.app.Activity
import android.content.Context

class FinishActivityAction(private val activity: Activity, private val context: Context) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
