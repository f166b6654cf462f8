/*
 * Uploads one picked image and adds it to the screen's gallery. The image is compressed and
 * uploaded synchronously under a name built from its MD5. On success, the name is written into the
 * last photo slot and the whole list is saved through the view model. The upload uses the view
 * model's upload token, so the token fetch must have run first. A failed upload is reported over
 * the socket with code 502 and posted as an error.
 */
package app.profile

import android.net.Uri
import com.qiniu.android.storage.UploadOptions
import timber.log.Timber as LogUtils
import app.socket.WebSocketManager
import app.util.FileHasher
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.me.MyPhotoActivity
import top.zibin.luban.Luban
import java.io.File

class PhotoUploadTask(
    private val activity: MyPhotoActivity,
    private val fileUri: Uri
) {

    suspend fun run() {
        val files = Luban.with(activity).load(fileUri).get()
        LogUtils.d("file size:%d", files[0].length())

        val bucket = AppData.appConfig!!.bucket

        // Identical content always produces the same key.
        val fileName = "${bucket}/photo/${FileHasher.getFileMd5(files[0])}.jpg"

        val res = activity.uploadManager!!.syncPut(
            files[0], fileName, activity.viewModel.uploadToken,
            UploadOptions(emptyMap(), null, false, null, null)
        )

        if (!res.isOK) {
            val message = "上传图片失败\n${res}"
            WebSocketManager.send(Message(502, message))

            activity.viewModel.resultLiveData.postValue(
                Response.error(-1, "上传图片失败，请重试"))

            return
        }

        val x = "上传图片完成 $fileName"
        LogUtils.d(x)
        val photos = activity.photos
        // This fills the empty placeholder slot, so saveMyPhotos keeps it instead of dropping it.
        photos[photos.lastIndex].imageUrl = fileName

        // make the first photo the cover when none is marked yet
        if (!photos.any { it.cover }) {
            photos[0].cover = true
        }

        activity.viewModel.saveMyPhotos(photos)

        // remove the compressed copy unless it is the picked file itself
        val pickerFileAbsolutePath = File(fileUri.path!!).absolutePath
        // When compression returned the picked file itself, that file is kept.
        if (pickerFileAbsolutePath != files[0].absolutePath) {
            files[0].delete()
        }
    }
}
