/*
 * Keeps ActivityStack.isForeground current by counting started activities. Each start adds one and
 * marks the app as foreground. Each stop subtracts one and clears the flag once the count reaches
 * zero or below. The other callbacks do nothing.
 */
package app.crash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.ActivityStack
import timber.log.Timber

class ActivityCounter : Application.ActivityLifecycleCallbacks {
    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        ActivityStack.isForeground = true
        Timber.d("onActivityStarted activityCount: %d, foreground: %b",
                activityCount, ActivityStack.isForeground)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: going from A to B starts B (count 2) before A stops (count 1), so the flag
        // stays set during the switch.
        activityCount--
        Timber.d("onActivityStopped activityCount: %d, foreground: %b",
            activityCount, ActivityStack.isForeground)
        // Using <= means the flag still clears if the count goes negative.
        if (activityCount <= 0) {
            ActivityStack.isForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
