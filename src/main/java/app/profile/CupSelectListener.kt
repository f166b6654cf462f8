package app.profile

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.me.UserProfileActivity

class CupSelectListener(private val activity: UserProfileActivity,
                        private val cups: List<String>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
            option1: Int,
            option2: Int,
            option3: Int,
            v: View?
    ) {
        // Only option1 is read, as an index into cups.
        activity.modified = true
        activity.state.to().cup = cups[option1]
        // Each pick is saved at once, not when the screen closes.
        activity.viewModel.changeUserInfo(activity.state)
    }
}
