/*
 * Callable action that starts LiveDetectionActivity for a result from the activity ActivityStack
 * reports as current. If there is no current activity, it logs a warning and returns.
 */
package app.money

import android.content.Intent
import app.util.ActivityStack
import timber.log.Timber
import tech.telbebex.livechat.app.social.LiveDetectionActivity

object StartLiveDetectionAction : () -> Unit {
    override fun invoke() {
        val activity = ActivityStack.currentActivity
        if (activity == null) {
            Timber.w("startActivityResult 当前没有activity, %s", LiveDetectionActivity::class.java.simpleName)
            return
        }

        // The result returns to the launching activity's onActivityResult with this request code.
        val requestCode = 57

        val intent = Intent()
        intent.setClass(ActivityStack.currentActivity!!, LiveDetectionActivity::class.java)
        ActivityStack.currentActivity!!.startActivityForResult(intent, requestCode)

        Timber.d("start activity: %s requestCode: %d", LiveDetectionActivity::class.java.simpleName, requestCode)
    }
}
