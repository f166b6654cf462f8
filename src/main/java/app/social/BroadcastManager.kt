/*
 * Shows queued broadcast messages one at a time as a floating view over the current activity. Each
 * event appends to queue and calls showNext, which displays the head without removing it and
 * starts a countdown of waveTime seconds. When the countdown ends, the head is removed, initWindow
 * clears showing and drops the view, and a second later showNext runs on the UI thread. queue,
 * showing and countDownTimer are shared by all these steps.
 */
package app.social

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import app.binding2.BroadcastItemBinding
import app.util.ActivityStack
import app.util.MagnetViewUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.imuxuan.floatingview.FloatingView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.R
import timber.log.Timber
import tech.telbebex.livechat.app.api.chat.BroadcastMessage
import java.util.Timer
import java.util.TimerTask

object BroadcastManager {

    var showing = false

    /**
     * The head is the message on screen; it stays here until its countdown finishes.
     */
    lateinit var queue: MutableList<BroadcastMessage>

    init {
        queue = ArrayList<BroadcastMessage>()
    }

    /** 520/521: the broadcast joins the queue. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: BroadcastHolder) {
        queue.add(holder.message)
        showNext()
    }

    /**
     * Clears showing so the next showNext can display, and removes the floating view on the main
     * looper.
     */
    fun initWindow() {
        showing =false
        FloatingView.get().remove()
    }

    fun showNext() {
        // While showing is set, a second display is blocked, so new messages just wait in queue.
        if (queue.isEmpty()) return
        if (showing) {
            return
        }
        showing = true

        val message = queue[0]
        Timber.d("${message.giftName}----------------------------")
        // Requires a current activity, since the view is inflated from it.
        val currentActivity = ActivityStack.currentActivity!!
        val inflate = BroadcastItemBinding.inflate(LayoutInflater.from(currentActivity))
        inflate.setMessage(message)
        MagnetViewUtils.showMagnetView(
            inflate.root,
            MagnetViewUtils.FloatingLayoutParams(8388659, 20, 80, 20),
            ResetWindowAction
        )
        // The animation plays only if a floating view is actually attached.
        val layout = FloatingView.get().view
        if (layout != null) {
            YoYo.with(Techniques.FlipInX)
                .duration(1500)
                .repeat(0)
                .playOn(layout.findViewById<View>(R.id.card_view))
        }

        //倒计时，并且调取窗口结束时的倒计时
        countDownTimer?.cancel()
        countDownTimer = null
        // waveTime is in seconds: a waveTime of 5 gives a 5000 ms countdown ticking every 1000 ms.
        countDownTimer = BroadcastCountdownTimer(message, (message.waveTime * 1000).toLong(), 1000)
            .start()
    }

    /**
     * Passed to MagnetViewUtils.showMagnetView; it re-runs initWindow, which clears showing.
     */
    object ResetWindowAction : () -> Unit {
        override fun invoke() {
            initWindow()
        }
    }

    /**
     * 倒计时
     */
    var countDownTimer: CountDownTimer? = null


    class BroadcastCountdownTimer(message: BroadcastMessage, l: Long, i: Long) :
        CountDownTimer(l, i) {
        override fun onFinish() {
            Timber.d("时间已到!!!")
            //移除当前的广播列表里面第一个，重新初始化窗口，把queue[0]的显示出来
            queue.removeAt(0)
            Timber.d("$queue----------------------------------------")
            // Because the head is removed before initWindow, the next showNext picks the following
            // message.
            initWindow()
            //延时一秒显示
            Timer().schedule(DelayedShowTask(), 1000)
        }

        override fun onTick(millisUntilFinished: Long) {
            Timber.d("还剩${millisUntilFinished / 1000}秒")
        }

        class DelayedShowTask : TimerTask() {
            object ShowNextRunnable : Runnable {
                override fun run() {
                    showNext()
                }
            }

            override fun run() {
                countDownTimer?.cancel()
                val currentActivity = ActivityStack.currentActivity
                // The Timer runs off the main thread, so showNext is posted to the UI thread. With
                // no current activity, the queue waits for the next event.
                currentActivity?.runOnUiThread(ShowNextRunnable)
            }
        }
    }
}
