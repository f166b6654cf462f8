/*
 * Wires the custom layout of the activity's time picker, pvCustomTime, attaching click handlers to
 * the age-range text and the close icon, both found by id.
 */
package app.user.auth

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.user.SignUpActivity

class SignUpViewListener(private val activity: SignUpActivity) : CustomListener {
    override fun customLayout(v: View) {
        // Both views must exist in the picker's layout; if either id is missing, the double-bang
        // throws while the layout is being set up.
        val textView = v.findViewById<TextView>(R.id.btn_age_range)!!
        val imageView = v.findViewById<ImageView>(R.id.iv_close)!!
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The age-range button returns the date before dismissing; the close icon only dismisses.
                activity.pvCustomTime.returnData()
                activity.pvCustomTime.dismiss()
            }
        })
        // The close icon dismisses without returnData, so the request's birthday and selectedDate
        // keep their earlier values.
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity.pvCustomTime.dismiss()
            }
        })
    }
}
