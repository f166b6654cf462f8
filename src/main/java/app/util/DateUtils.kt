/*
 * Null-tolerant helpers that format dates and second counts as Chinese-locale strings and parse
 * date strings back, building a new SimpleDateFormat on each call so no formatter instance is
 * shared.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 将日期格式化为字符串（yyyy-MM-dd）
     */
    fun formatDate(date: Date?): String {
        // Null gives an empty string rather than throwing; the other two formatters do the same.
        return if (date == null) {
            ""
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        }
    }

    /**
     * 将日期格式化为字符串（yyyy-MM-dd HH:mm）
     */
    fun formatDateTime(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
        }
    }

    /**
     * 将日期格式化为字符串（yyyy-MM-dd HH:mm:ss）
     */
    fun formatDateTimeSeconds(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
        }
    }

    /**
     * 返回人性化的时长，如"15时0分15秒"
     *
     * @param duration 时长秒数
     * @return 格式化的时长字符串
     */
    fun formatDuration(duration: Long): String {
        // Splits seconds into hours, leftover minutes and seconds: 54015 gives 15, 0, 15, so
        // "15时0分15秒"; 75 gives "1分15秒" since the hour count is 0.
        val v = duration
        val hour = v / 60 / 60
        val remainder = v / 60 % 60
        val second = v % 60
        val result = when {
            hour > 0 -> String.format("%d时%d分%d秒", hour, remainder, second)
            remainder > 0 -> String.format("%d分%d秒", remainder, second)
            else -> String.format("%d秒", second)
        }
        return result
    }

    /**
     * 字符串转换成日期
     */
    fun parseDate(date: String): Date? {
        return try {
            // Strings longer than the 10-character yyyy-MM-dd form take the date-time pattern; any
            // ParseException becomes null.
            if (date.length > 10)
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date)
            else
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)
        } catch (e: ParseException) {
            null
        }

    }

}
