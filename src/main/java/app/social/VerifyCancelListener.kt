/*
 * On click, cancels liveness detection. The activity returns a canceled result with an intent
 * naming the verify screen, then finishes.
 */
package app.social

import android.app.Activity
import android.content.Intent
import android.view.View
import tech.telbebex.livechat.app.social.LiveDetectionActivity
import tech.telbebex.livechat.app.social.VerifyActivity

/**
 * 检测取消监听器
 */
class VerifyCancelListener(private val activity: LiveDetectionActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(activity, VerifyActivity::class.java)
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }

}
