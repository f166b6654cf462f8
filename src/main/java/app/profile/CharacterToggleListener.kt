/*
 * Handles a tap on a character tag in the profile screen, flipping its selected flag while capping
 * the selection at five.
 */
package app.profile

import androidx.databinding.ViewDataBinding
import app.util.UiUtils
import tech.telbebex.livechat.app.me.UserProfileActivity

class CharacterToggleListener(private val activity: UserProfileActivity)
    : Function2<ViewDataBinding, Int, Unit> {
    override fun invoke(binding: ViewDataBinding, position: Int) {
        val selectedCount = activity.characters.count { it.selected }
        // Deselecting is always allowed; with five already chosen, tapping an unselected item only
        // shows the toast and leaves the list unchanged.
        if (selectedCount >= 5 && !activity.characters[position].selected) {
            UiUtils.showToast("最多选5个")
        } else {
            activity.modified = true
            activity.characters[position].selected = !activity.characters[position].selected
            // If the adapter is null, no refresh is requested.
            activity.characterAdapter?.notifyDataSetChanged()
        }
    }
}
