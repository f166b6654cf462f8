/*
 * Keeps a 1×1 window alive until a broadcast with the action "finish" arrives. onCreate shrinks
 * the window and registers the receiver, and onDestroy unregisters it, so the two calls must stay
 * paired.
 */
package tech.telbebex.livechat.app.keepalive

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity

/**
 * 一像素Activity: shown while the screen is off to keep the process in the foreground; it closes
 * on the "finish" broadcast that ScreenStateReceiver sends when the screen comes on.
 */
class OnePixelActivity : Activity() {
    /**
     * Any broadcast that matches the "finish" filter closes the activity; the intent's extras are
     * never read.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pinning gravity to the top-left corner makes x = 0 and y = 0 put the 1×1 window at the
        // screen's corner.
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        // From API 33 the export flag can be passed at registration. RECEIVER_NOT_EXPORTED means
        // only broadcasts from within the app reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(finishReceiver, IntentFilter("finish"), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(finishReceiver, IntentFilter("finish"))
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate; leaving it
        // out would leak the receiver.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
}
