/*
 * Handles camera preview frames for a liveness detection screen. While an upload token is present,
 * each frame is posted to the activity's worker thread. From there it is handed to the detector's
 * own worker thread as a FrameDetectionTask, and a fresh upload manager is built for the detector.
 */
package app.social

import android.hardware.Camera
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import tech.telbebex.livechat.app.social.LiveDetectionActivity

class PreviewFrameCallback(private val activity: LiveDetectionActivity) : Camera.PreviewCallback {

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // 首选确认认证数据是否正常
        if (activity.uploadToken.isNullOrBlank()) {
            // Frames that arrive before a token exists are dropped here without reaching any
            // thread.
            return
        }

        // 切换到工作线程
        activity.workerThread!!.handler!!.post {
            val detector = activity.liveDetector!!
            val rgb = data!!
            // 上传凭证此时必须仍然存在
            activity.uploadToken!!
            // Once the detector reports it is finished, frames are neither detected nor followed
            // by a new upload manager.
            if (!detector.isFinished) {
                detector.workerThread!!.handler?.post(FrameDetectionTask(detector, rgb))
                // Uploads go over HTTPS with concurrent resumable uploads of up to three tasks, in
                // the fixed zone2 region.
                val configuration = Configuration.Builder()
                    .connectTimeout(10)
                    .useHttps(true)
                    .useConcurrentResumeUpload(true)
                    .concurrentTaskCount(3)
                    .responseTimeout(60)
                    .zone(FixedZone.zone2)
                    .build()
                detector.uploadManager = UploadManager(configuration)
            }
        }
    }

}
