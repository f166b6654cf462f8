package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import i.c.a.h.a
import tech.telbebex.livechat.app.me.UserProfileActivity

class PickerLayoutBinder(private val activity: UserProfileActivity) :
    a {
    /**
     * Both IDs must exist in the inflated layout, or setOnClickListener throws on the null lookup.
     */
    override fun a(v: View) {
        val tvFinish =
            v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel =
            v.findViewById<ImageView>(R.id.iv_cancel)
        // Finish calls datePicker.i() before a(); cancel calls only a().
        tvFinish.setOnClickListener {
            activity.datePicker.i()
            activity.datePicker.a()
        }
        ivCancel.setOnClickListener { activity.datePicker.a() }
    }
}
