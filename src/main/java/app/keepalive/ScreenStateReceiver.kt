/*
 * Reacts to screen-off and screen-on broadcasts. On screen-off it starts OnePixelActivity. On
 * screen-on it broadcasts a "finish" action and then brings the home screen to the front. Any
 * other action is ignored.
 */
package app.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tech.telbebex.livechat.app.keepalive.OnePixelActivity

class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            //灭屏时启动一像素Activity
            val intentTwo = Intent(context, OnePixelActivity::class.java)
            intentTwo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intentTwo)
        } else if (intent.action == Intent.ACTION_SCREEN_ON) { //亮屏时通知一像素Activity关闭
            // This is an implicit broadcast with the bare action "finish", so only receivers
            // registered for that exact action get it.
            val finishIntent = Intent("finish")
            context.sendBroadcast(finishIntent)

            //回到主界面
            val typeIntent = Intent("android.intent.action.MAIN")
            // Assigning flags replaces any flags set earlier. NEW_TASK must therefore be added
            // after this line, or it would be wiped.
            typeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            typeIntent.addCategory("android.intent.category.HOME")
            // A receiver's context need not be an activity.
            typeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(typeIntent)
        }
    }
}
