/*
 * Holds app-wide activity state and finishes the tracked activities while holding the list's lock.
 */
package app.util

import android.app.Activity

object ActivityStack {
    @JvmField
    val activities : MutableList<Activity> = ArrayList()

    @JvmField var currentActivity: Activity? = null

    @JvmStatic var isForeground = false

    @JvmStatic
    fun finishActivities(filterTop: Boolean) {
        synchronized(activities) {for (activity in activities) {
            // The current activity is spared only when filterTop is true.
            if (filterTop && activity == currentActivity) {
                continue
            }
            activity.finish()
        }}
    }
}
