/*
 * Wires the finish and cancel buttons of a custom time-picker layout to the activity's
 * pvCustomTime picker.
 */
package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.me.UserProfileActivity

class PickerLayoutBinder(private val activity: UserProfileActivity) :
    CustomListener {
    override fun customLayout(v: View) {
        // Both views must exist in the inflated layout, or the non-null assertions throw.
        val tvFinish =
            v.findViewById<TextView>(R.id.tv_finish)!!
        val ivCancel =
            v.findViewById<ImageView>(R.id.iv_cancel)!!
        // Finish hands back the date before dismissing; cancel only dismisses.
        tvFinish.setOnClickListener {
            activity.pvCustomTime.returnData()
            activity.pvCustomTime.dismiss()
        }
        // Cancel returns no selection, so the profile stays unchanged.
        ivCancel.setOnClickListener { activity.pvCustomTime.dismiss() }
    }
}
