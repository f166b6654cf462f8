package app.profile

import android.view.View
import i.c.a.h.g_2
import java.util.Calendar
import java.util.Date
import tech.telbebex.livechat.app.me.UserProfileActivity

class BirthdaySelectListener(private val activity: UserProfileActivity) : g_2 {
    /**
     * Mutates state in place, then republishes it through setState. lastSelectedDate keeps the
     * chosen date as a Calendar.
     */
    override fun a(date: Date, v: View?) { //选中事件回调
        activity.modified = true
        activity.state.user.birthday = date
        activity.viewModel.setState(activity.state)
        activity.lastSelectedDate = Calendar.getInstance()
        activity.lastSelectedDate.time = date
    }
}
