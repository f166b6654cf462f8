/*
 * Validates a typed weight and stores it in the profile state, reassigning the state so the view
 * refreshes.
 */
package app.profile

import app.binding2.InputBinding
import app.util.UiUtils
import tech.telbebex.livechat.app.me.UserProfileActivity

class WeightInputAction(
    private val activity: UserProfileActivity,
    private val etBinding: InputBinding
) : () -> Unit {

    override fun invoke() {
        // Blank, non-numeric input such as "abc", and zero all become 0 and only show the prompt.
        val weight = etBinding.etInput.text?.toString()?.toIntOrNull() ?: 0
        when {
            weight == 0 -> {
                UiUtils.showToastWithDefaultDuration("请输入体重(公斤)")
            }
            else -> {
                activity.modified = true

                UserProfileActivity.stateOf(activity).userProfile.weight = weight
                UserProfileActivity.viewModelOf(activity).viewModel = UserProfileActivity.stateOf(activity)
            }
        }

    }
}
