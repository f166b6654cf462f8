/*
 * Keeps ActivityStack in step with the activity lifecycle. The activity joins the shared list on
 * create, is currentActivity while resumed, and leaves the list on destroy.
 */
package base.app.ui.common.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityStack

/**
 * Base for screens that build their own views (no bound layout). Like app.base2.BaseActivity it
 * keeps the screen portrait and registers it in ActivityStack; init() runs at the end of onCreate.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Add and remove both lock the list itself, so they never interleave with each other.
        synchronized(ActivityStack.activities) {
            ActivityStack.activities.add(this)
        }
        // Runs after the orientation is set and the activity is registered, so subclasses already
        // see it in ActivityStack.
        init()
    }

    /** 界面初始化 */
    open fun init() {}

    override fun onResume() {
        super.onResume()
        ActivityStack.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        ActivityStack.currentActivity = null
    }

    override fun onDestroy() {
        super.onDestroy()
        synchronized(ActivityStack.activities) {
            ActivityStack.activities.remove(this)
        }
    }
}
