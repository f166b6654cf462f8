/*
 * Holds date formats in ThreadLocal, since SimpleDateFormat keeps mutable state and must not be
 * shared between threads.
 */
package app.util.time

import java.text.DateFormat
import java.text.SimpleDateFormat

object DateFormats {

    private val localValue = ThreadLocal<Any>()

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private val datePositiveTimeFormat: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        // Runs lazily on each thread's first get(), so every thread builds its own instance with
        // the default locale and time zone.
        override fun initialValue(): DateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * yyyy-MM-dd
     */
    private val datePositiveFormat: ThreadLocal<DateFormat> = object : ThreadLocal<DateFormat>() {
        // Same per-thread pattern as above, for the date-only layout.
        override fun initialValue(): DateFormat {
            return SimpleDateFormat("yyyy-MM-dd")
        }
    }
}
