/*
 * Drives a WebViewActivity's progress bar from a countdown. Each tick raises the activity's shared
 * progress by one up to 100, and onFinish sets it to 100 and hides the bar. The activity's binding
 * must be a WebViewBinding2, or the casts throw.
 */
package app.common.model

import android.os.CountDownTimer
import android.view.View
import app.binding2.WebViewBinding2
import tech.telbebex.livechat.app.common.WebViewActivity

class ProgressCountDownTimer(val activity: WebViewActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture,countDownInterval){
    override fun onFinish() {
        activity.progress = 100
        (activity.binding as WebViewBinding2).apply {
            progressBar.visibility = View.GONE
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (activity.progress<100){
            activity.progress += 1
            (activity.binding as WebViewBinding2).progressBar.progress = activity.progress
        }else{
            (activity.binding as WebViewBinding2).progressBar.visibility = View.GONE
        }
    }


}
