/*
 * Receives RTC engine callbacks for the video call screen and applies them to a VideoCallActivity
 * held only through a weak reference. onUserJoined and onUserOffline only log. Callbacks that
 * touch views or show toasts are posted with runOnUiThread. When the first remote frame is
 * decoded, it empties the chat list and attaches a fresh renderer view bound to that remote uid.
 * Audio mute changes show a toast, and video mute changes show a toast and switch the activity
 * layout.
 */
package app.call

import app.util.UiUtils
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.lang.ref.WeakReference
import tech.telbebex.livechat.app.call.VideoCallActivity
import timber.log.Timber

/**
 * 声网RTC事件回调
 */
class RtcEventHandler(activity: VideoCallActivity) : IRtcEngineEventHandler() {

    /**
     * Each callback reads this and returns early once the activity has been collected, so the
     * handler does not keep a finished screen alive.
     */
    private val activityRef = WeakReference(activity)

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Timber.d("onUserJoined uid:%d", uid)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Timber.d("onUserOffline uid:%d reason:%d", uid, reason)
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        val activity = activityRef.get() ?: return
        // 第一个远端视频帧回调
        activity.runOnUiThread {
            Timber.d("onFirstRemoteVideoDecoded, uid: $uid")
            // Read again inside the posted block, because the activity may be collected between
            // posting and running.
            val activity = activityRef.get() ?: return@runOnUiThread
            activity.updateChatList(ArrayList())

            // 显示视频
            if (activity.binding.muteButton.childCount >= 1) {
                activity.binding.muteButton.removeAllViews()
            }
            activity.remoteVideoView = RtcEngine.CreateRendererView(activity.baseContext)
            activity.remoteVideoView.setZOrderMediaOverlay(false)
            activity.binding.muteButton.addView(activity.remoteVideoView)
            activity.rtcEngine?.setupRemoteVideo(VideoCanvas(activity.remoteVideoView, 1, uid))
            // The tag records which remote uid this view renders.
            activity.remoteVideoView.tag = uid
        }
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        val activity = activityRef.get() ?: return
        activity.runOnUiThread(MuteAudioRunnable(muted))
    }

    class MuteAudioRunnable(private val muted: Boolean) : Runnable {
        override fun run() {
            if (muted) UiUtils.showToast("对方关闭了声音")
            else UiUtils.showToast("对方打开了声音")
        }
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        val activity = activityRef.get() ?: return
        activity.runOnUiThread {
            Timber.d("onFirstRemoteVideoDecoded, uid: $uid")
            if (muted) { // 对方关闭了摄像头
                UiUtils.showToast("对方关闭了视频")
                activityRef.get()?.switchLayout(3)
            } else { // 对方打开了摄像头
                UiUtils.showToast("对方打开了视频")
                activityRef.get()?.switchLayout(0)
            }
        }
    }
}
