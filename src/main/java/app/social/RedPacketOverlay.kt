/*
 * Shows the current red packet as a floating button on the top activity, shakes it, and removes it
 * when the packet's end time passes. State lives in the object: redPacket holds the latest packet
 * and countDownTimer holds the one timer that removes the button. Tapping the button opens the
 * packet's URL in a WebViewDialog, replacing any dialog held in DialogHolder.
 */
package app.social

import android.os.CountDownTimer
import android.view.LayoutInflater
import app.binding2.ImageLayoutBinding3
import app.call.CallBaseActivity
import app.order.timer.WebViewDialog
import app.util.ActivityStack
import app.util.DialogHolder
import app.util.MagnetViewUtils
import com.imuxuan.floatingview.FloatingView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.RedPacketMessage
import java.util.Date

object RedPacketOverlay {

    var redPacket: RedPacketMessage? = null
    var countDownTimer: CountDownTimer? = null

    fun showRedPacket() {
        val topActivity = ActivityStack.currentActivity ?: return
        val redPacket = redPacket ?: return
        // Nothing is shown without a top activity or once endTime has passed.
        if (redPacket.endTime.before(Date())) {
            return
        }
        val redPacketBinding = ImageLayoutBinding3.inflate(LayoutInflater.from(topActivity))
        MagnetViewUtils.showMagnetView(redPacketBinding.root, MagnetViewUtils.FloatingLayoutParams(right = 10, bottom = 80), ShowRedPacketAction)
        val frameLayout = FloatingView.get().view
        if (frameLayout != null) {
            YoYo.with(Techniques.Tada)
                .duration(700)
                .repeat(5)
                .playOn(frameLayout.findViewById(R.id.btn_advice))
        }
        // Any previous timer is cancelled first, so an older packet's timer cannot remove the
        // button shown for a newer one.
        countDownTimer?.cancel()
        countDownTimer = null
        val countDown = redPacket.endTime.time - Date().time
        // The interval equals the duration, so only onFinish matters: with endTime 30 s ahead,
        // countDown is 30000 and the button is removed after 30000 ms.
        countDownTimer = RedPacketCountDownTimer(countDown, countDown, countDown)
        countDownTimer?.start()
    }



    /** 510: a new red packet replaces the current one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: RedPacketMessageHolder) {
        redPacket = holder.message
        showRedPacket()
    }

    /** On each resume: a packet that could not be shown (no activity then) is shown now. */
    fun onRedpacketAnalytics() {
        if (redPacket != null && FloatingView.get().view == null) showRedPacket()
    }

    private object ShowRedPacketAction : () -> Unit {
        override fun invoke() {
            val topActivity = ActivityStack.currentActivity ?: return
            val redPacket = redPacket ?: return
            if (redPacket.endTime.before(Date())) {
                return
            }
            // Remaining time is taken in whole seconds and appended straight to the URL: 45,300 ms
            // left gives 45.
            val countDown = (redPacket.endTime.time - Date().time)/1000
            var url = redPacket.url +countDown
            // The flag records whether the top activity is a call screen and goes to WebViewDialog
            // as its third argument.
            val temp = ActivityStack.currentActivity is CallBaseActivity<*, *>
            // DialogHolder keeps only one dialog, so the previous one is dismissed before the new
            // one replaces it.
            DialogHolder.dialog?.dismiss()
            val dialog = WebViewDialog(topActivity,url,temp)
            DialogHolder.dialog = dialog
            dialog.show()
        }
    }

    class RedPacketCountDownTimer(time: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(i: Long) {}

        override fun onFinish() {
            // The floating view is removed on the main looper.
            FloatingView.get().remove()
        }
    }
}
