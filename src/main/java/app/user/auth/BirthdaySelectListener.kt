/*
 * Picker callback that stores the chosen date as the sign-up request's birthday, rebinds the
 * profile view, and keeps the same moment in the activity's selectedDate calendar.
 */
package app.user.auth

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import tech.telbebex.livechat.app.user.SignUpActivity
import java.util.Calendar
import java.util.Date

class BirthdaySelectListener(private val activity: SignUpActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        activity.viewModel.request.birthday = date
        activity.binding.setProfile(activity.viewModel)
        activity.selectedDate = Calendar.getInstance()
        activity.selectedDate!!.time = date
    }
}
