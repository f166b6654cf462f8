/*
 * Handles a tap on a topic in the profile screen, flipping its selected flag while capping the
 * selection at five.
 */
package app.profile

import androidx.databinding.ViewDataBinding
import app.util.UiUtils
import tech.telbebex.livechat.app.me.UserProfileActivity

class TopicToggleListener(private val activity: UserProfileActivity)
    : Function2<ViewDataBinding, Int, Unit> {
    override fun invoke(binding: ViewDataBinding, position: Int) {
        val selectedCount = activity.topics.count { it.selected }
        // Deselecting is always allowed; with five topics chosen, tapping a sixth only shows the
        // toast and leaves the list unchanged.
        if (selectedCount >= 5 && !activity.topics[position].selected) {
            UiUtils.showToast("最多选5个")
        } else {
            activity.modified = true
            activity.topics[position].selected = !activity.topics[position].selected
            // If the adapter is null, no refresh is requested.
            activity.topicAdapter?.notifyDataSetChanged()
        }
    }
}
