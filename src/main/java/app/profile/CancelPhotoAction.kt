/*
 * Cancels the photo screen: when invoked, reports RESULT_CANCELED to the caller and then finishes
 * the activity.
 */
package app.profile

import android.app.Activity
import tech.telbebex.livechat.app.me.MyPhotoActivity

class CancelPhotoAction(private val activity: MyPhotoActivity)
    : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
