package app.profile

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Date
import tech.telbebex.livechat.app.me.UserProfileActivity

class BirthdaySelectListener(private val activity: UserProfileActivity) : OnTimeSelectListener {
    /**
     * Mutates the profile in place, then rebinds it. calendar keeps the chosen date.
     */
    override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
        activity.modified = true
        activity.viewModel.userProfile.birthday = date
        activity.binding.setViewModel(activity.viewModel)
        activity.calendar = Calendar.getInstance()
        activity.calendar.time = date
    }
}
