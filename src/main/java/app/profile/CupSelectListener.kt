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
        // The edit is marked as modified before the profile changes; option1 indexes into cups,
        // and rebinding the view model shows the new value.
        activity.modified = true
        activity.viewModel.userProfile.cup = cups[option1]
        activity.binding.setViewModel(activity.viewModel)
    }
}
