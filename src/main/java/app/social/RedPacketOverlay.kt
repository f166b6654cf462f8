package app.social

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import app.binding2.FvRedPacketBinding
import app.call.CallBaseActivity
import app.order.timer.WebViewDialog
import app.util.ActivityStack
import app.util.DialogHolder
import app.util.MagnetViewUtils
import app.widget.floating.FloatingViewManager
import app.widget.floating.RedPacketOpenTask
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.RedPacketMessage
import java.util.Date

/**
 * Holds the single current red packet and its countdown, shared across activities.
 */
object RedPacketOverlay {

    var redPacket: RedPacketMessage? = null
    var countDownTimer: CountDownTimer? = null

    fun showRedPacket() {
        val topActivity = ActivityStack.currentActivity ?: return
        val redPacket = redPacket ?: return
        // An already-expired packet shows nothing and starts no timer.
        if (redPacket.endTime.before(Date())) {
            return
        }
        val redPacketBinding = FvRedPacketBinding.inflate(LayoutInflater.from(topActivity))
        MagnetViewUtils.attach(redPacketBinding.root, MagnetViewUtils.FloatingLayoutParams(0,0,0,10,80,7), ShowRedPacketAction)
        val frameLayout = FloatingViewManager.getInstance().frameLayout
        if (frameLayout != null) {
            YoYo.with(Techniques.Tada)
                .duration(700)
                .repeat(5)
                .playOn(frameLayout.findViewById(R.id.btn_advice))
        }
        // Cancel any earlier timer first so only one countdown posts the open task.
        countDownTimer?.cancel()
        countDownTimer = null
        // Milliseconds until the packet ends, e.g. endTime 30 s ahead gives 30000; using it as the
        // interval too means the timer only acts once, at the end.
        val countDown = redPacket.endTime.time - Date().time
        countDownTimer = RedPacketCountDownTimer(countDown, countDown, countDown)
        countDownTimer?.start()
    }



    private object ShowRedPacketAction : () -> Unit {
        override fun invoke() {
            val topActivity = ActivityStack.currentActivity ?: return
            val redPacket = redPacket ?: return
            if (redPacket.endTime.before(Date())) {
                return
            }
            // Whole seconds left are appended to the URL, e.g. 90500 ms gives "90".
            val countDown = (redPacket.endTime.time - Date().time)/1000
            var url = redPacket.url +countDown
            val temp = ActivityStack.currentActivity is CallBaseActivity
            // Only one dialog is kept in DialogHolder; the previous one is closed before replacing
            // it.
            DialogHolder.dialog?.dismiss()
            val dialog = WebViewDialog(topActivity,url,temp)
            DialogHolder.dialog = dialog
            dialog.show()
        }
    }

    class RedPacketCountDownTimer(time: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(i: Long) {}

        override fun onFinish() {
            // The open task is posted to the main looper.
            Handler(Looper.getMainLooper()).post(RedPacketOpenTask(FloatingViewManager.getInstance()))
        }
    }
}
