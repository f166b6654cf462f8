package app.user.auth

import android.view.View
import tech.telbebex.livechat.app.user.SignUpActivity
import java.util.Calendar
import java.util.Date

class BirthdaySelectListener(private val activity: SignUpActivity) : i.c.a.h.g_2 {
    override fun a(date: Date?, v: View?) {
        SignUpActivity.getViewModel(activity).request.birthday = date
        // Reassigning profile refreshes the bound views with the new birthday.
        SignUpActivity.getBinding(activity).profile = SignUpActivity.getViewModel(activity)
        // A fresh Calendar replaces the previous one, then takes the picked date.
        activity.lastSelectedDate = Calendar.getInstance()
        activity.lastSelectedDate.time = date
    }
}
