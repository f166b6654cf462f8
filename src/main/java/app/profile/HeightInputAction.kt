/*
 * Reads the height typed into the input dialog and stores it on the profile being edited.
 */
package app.profile

import app.binding2.InputBinding
import app.util.UiUtils
import tech.telbebex.livechat.app.me.UserProfileActivity

class HeightInputAction(private val activity: UserProfileActivity,
                        private val etBinding: InputBinding)
    : () -> Unit {

    override fun invoke() {
        // Empty or non-numeric input counts as 0 and asks for a height
        val inputHeight = etBinding.etInput.text?.toString()?.toIntOrNull() ?: 0
        // Zero is rejected, so typing 0 and typing nothing both show the prompt; negative numbers
        // are accepted as they are.
        if (inputHeight == 0) {
            UiUtils.showToast("请输入身高")
        } else {
            activity.modified = true
            activity.viewModel.userProfile.height = inputHeight
            activity.binding.setViewModel(activity.viewModel)
        }
    }
}
