/*
 * Uploads a call screenshot to storage under a key built from the bucket and the file's MD5. On
 * success it asks the view model to run a video check on that key. On failure it reports the
 * upload info over the WebSocket and stops.
 */
package app.call

import com.qiniu.android.storage.UploadOptions
import kotlinx.coroutines.CoroutineScope
import app.socket.WebSocketManager
import app.util.FileHasher
import java.io.File
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.VideoCallActivity
import timber.log.Timber

/**
 * 上传视频鉴黄截图
 */
class UploadVideoCheck(
    private val activity: VideoCallActivity,
    private val file: File
) {
    lateinit var scope: CoroutineScope

    fun upload() {
        val appConfig = AppData.appConfig
        val key = appConfig!!.bucket + "/videoCheck/" + FileHasher.getFileMd5(file) + ".jpg"
        val uploader = activity.uploader
        // syncPut blocks the calling thread until the upload ends, so upload() has to run off the
        // main thread.
        val info = uploader.syncPut(file, key, activity.viewModel.token, UploadOptions(emptyMap(), null, false, null, null))
        if (!info.isOK) {
            Timber.w("上传图片失败: %s", info.error)
            WebSocketManager.send(Message(502, "鉴黄: 上传图片失败\n$info"))
            return
        }
        Timber.d("视频鉴黄, pic:%s", key)

        val vm = activity.viewModel
        vm.launchWithLoading(false) { vm.checkVideo(key) }
    }
}
