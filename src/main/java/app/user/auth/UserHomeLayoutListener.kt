/*
 * Switches the user home top bar between two styles as the page scrolls past the banner. The dark
 * style has black icons on a white background, and the light style has white icons on a
 * transparent background. The activity's darkStatusBar flag records the current style, so each
 * switch runs once per crossing instead of on every call.
 */
package app.user.auth

import tech.telbebex.livechat.app.R
import app.util.UiUtils
import tech.telbebex.livechat.app.user.UserHomeActivity

class UserHomeLayoutListener(private val activity: UserHomeActivity): (Int, Int, Int, Int) -> Unit {

    // Switches the top bar style once the top nav passes the bottom of the banner
    override fun invoke(x: Int, y: Int, z: Int, depth: Int) {
        // When y is greater than depth, only the switch to dark is checked. Any other call can
        // only switch back to light.
        if (y > depth) {
            if (!activity.darkStatusBar) {
                // Example: the top nav bottom 150 and the banner bottom 600 switch to dark once y
                // reaches 450.
                if (activity.binding.emptyLayout.bottom + y >= activity.binding.banner.bottom) {
                    activity.darkStatusBar = true
                    activity.updateStatusBarColor()

                    activity.binding.avatarView.setImageResource(R.drawable.ic_back_black)
                    activity.binding.coverView.setImageResource(R.drawable.ic_more_black)
                    activity.binding.emptyLayout.setBackgroundColor(UiUtils.getColor(R.color.white))
                    activity.binding.setActivity(activity)
                }
            }
        } else {
            if (activity.darkStatusBar) {
                // With the same 150 and 600, a y of 449 gives 599, which is below 600, so the
                // light style returns. A y of 450 gives 600 and keeps the dark style.
                if (activity.binding.emptyLayout.bottom + y < activity.binding.banner.bottom) {
                    activity.darkStatusBar = false
                    activity.updateStatusBarColor()

                    activity.binding.avatarView.setImageResource(R.drawable.ic_back_white)
                    activity.binding.coverView.setImageResource(R.drawable.ic_more_white)
                    activity.binding.emptyLayout.setBackgroundColor(UiUtils.getColor(R.color.transparent))
                    activity.binding.setActivity(activity)
                }
            }
        }
    }
}
