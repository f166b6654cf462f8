/*
 * Binding adapter that shows a Date as a short relative time by comparing it field by field with
 * the current time in the default calendar; a null date gives empty text.
 */
@file:JvmName("TimeFormatKt")

package app.binding2

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@BindingAdapter("timeData")
fun setRelativeTime(textView: TextView, date: Date?) {
    val nowDate = Date()
    var text: String
    if (date == null) {
        text = ""
    } else {
        val calendar = Calendar.getInstance()
        calendar.time = nowDate
        val nowYear = calendar[Calendar.YEAR]
        val nowMonth = calendar[Calendar.MONTH]
        val nowDay = calendar[Calendar.DATE]
        val nowHour = calendar[Calendar.HOUR_OF_DAY]
        val nowMin = calendar[Calendar.MINUTE]
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // An earlier year uses the locale date format; an earlier month or day gives, for example,
        // "03-07 14:05"; an earlier hour gives "14:05".
        text = if (nowYear > year) {
            SimpleDateFormat.getDateInstance().format(date)
        } else if (nowMonth > month || nowDay > day) {
            String.format(Locale.CHINA, "%02d-%02d %02d:%02d", month + 1, day, hour, minute)
        } else if (nowHour > hour) {
            String.format(Locale.CHINA, "%02d:%02d", hour, minute)
        } else {
            //同一天，同一小时内
            val dmin = nowMin - minute
            // Within the same hour, five minutes earlier gives "5分钟前"; a difference of 0 or 1, or
            // a later minute, gives "刚刚".
            if (dmin > 1) {
                String.format(Locale.CHINA, "%d分钟前", dmin)
            } else {
                "刚刚"
            }
        }
    }
    textView.text = text
}
