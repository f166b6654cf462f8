/*
 * Selectable canned group message whose background drawable depends on its selected flag.
 */
package tech.telbebex.livechat.app.api.chat

import android.graphics.drawable.Drawable
import tech.telbebex.livechat.app.R
import app.util.serial.ExcludeField
import app.util.UiUtils

data class GroupMessage(
    var id: Long = 0, var content: String = "", var data: Long = 0,
) {
    @ExcludeField
    var selected: Boolean = false

    /**
     * Returns the primary gradient shape only while selected, otherwise null.
     */
    fun getBackground(): Drawable? {
        return if (selected) {
            UiUtils.getDrawable2(R.drawable.shape_gradient_primary)
        } else {
            null
        }
    }
}
