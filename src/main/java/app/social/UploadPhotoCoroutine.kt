/*
 * Compresses a chosen image with Luban and uploads the first output file synchronously, using the
 * token held by VerifyViewModel. On success it stores the upload key in the verification-request
 * field selected by verifyType, rebinds the user info and removes the compressed copy. It relies
 * on getToken having already filled the token and on AppData.appConfig being set.
 */
package app.social

import android.net.Uri
import com.qiniu.android.storage.UploadOptions
import app.util.FileHasher
import top.zibin.luban.Luban
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.VerifyActivity
import app.socket.WebSocketManager
import java.io.File
import timber.log.Timber

class UploadPhotoCoroutine(private val verifyActivity: VerifyActivity, private val fileUri: Uri) {
    suspend operator fun invoke() {
        val builder = Luban.with(verifyActivity)
        builder.load(fileUri)
        val files = builder.get()
        Timber.d("file size:%d", files[0].length())
        val appConfig = AppData.appConfig
        // The key is the bucket followed by the MD5 of the compressed file, so identical bytes
        // always give the same key. A null appConfig throws here.
        val key = "${appConfig!!.bucket}/${FileHasher.getFileMd5(files[0])}.jpg"
        val responseInfo = verifyActivity.uploader.syncPut(
            files[0],
            key,
            (verifyActivity.viewModel as VerifyViewModel).token,
            UploadOptions(emptyMap(), null, false, null, null)
        )
        // On failure a 502 message goes out over the socket and an error is posted for the screen.
        // No request field is updated and the compressed file is left in place.
        if (!responseInfo.isOK) {
            WebSocketManager.send(Message(502, "上传图片失败\n$responseInfo"))
            (verifyActivity.viewModel as VerifyViewModel).resultLiveData.postValue(Response.error(message = "上传图片失败，请重试"))
            return
        }
        Timber.d("上传图片完成 $key")
        // verifyType 1, 2 and 3 fill photo, idPhoto1 and idPhoto2. Any other value changes
        // nothing, but the binding is still refreshed.
        when (verifyActivity.verifyType) {
            1 -> (verifyActivity.viewModel as VerifyViewModel).verifyRequest.photo = key
            2 -> (verifyActivity.viewModel as VerifyViewModel).verifyRequest.idPhoto1 = key
            3 -> (verifyActivity.viewModel as VerifyViewModel).verifyRequest.idPhoto2 = key
        }
        verifyActivity.binding.setUserInfo(verifyActivity.viewModel)
        // Remove the compressed copy unless it is the original file
        if (File(fileUri.path!!).absolutePath != files[0].absolutePath) files[0].delete()
    }
}
