/*
 * Popup text with a once or daily type and a time used to check whether it belongs to the current
 * day.
 */
package tech.telbebex.livechat.app.api.chat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PopupMessage(
    val content: String,
    val type: Int = TYPE_ONCE,
    var popupTime: Date = Date()
) {
    companion object {
        const val TYPE_ONCE = 1
        const val TYPE_DAILY = 2
    }

    // True when the popup time falls on today's date
    val valid: Boolean
        get() {
            // Comparing yyyy-MM-dd strings ignores the time of day, so a popup time of yesterday
            // at 23:59 is invalid.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val toDay = format.format(Date())
            val toDay2 = format.format(popupTime)

            return toDay2 == toDay
        }
}
