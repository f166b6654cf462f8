/*
 * Compresses the picked image with Luban, uploads it synchronously through the activity's Qiniu
 * upload manager with the view model's token, and writes the resulting storage key into the apply
 * form field chosen by pickType before rebinding the form. A failed upload is reported over the
 * WebSocket and posted as an error result.
 */
package app.money

import android.net.Uri
import com.qiniu.android.storage.UploadOptions
import java.io.File
import app.socket.WebSocketManager
import app.util.FileHasher
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.SociatyApplyActivity
import timber.log.Timber
import top.zibin.luban.Luban

class SociatyApplyUploadCoroutine(
    private val activity: SociatyApplyActivity,
    private val fileUri: Uri
) : suspend () -> Unit {

    override suspend fun invoke() {
        val selector = Luban.with(activity)
        selector.load(fileUri)
        val files = selector.get()
        // Only the first compressed file is used; an empty list throws here.
        val file = files[0]
        val fileSize = file.length()
        Timber.d("file size:%d", fileSize)

        val config = AppData.appConfig!!
        // The key is the bucket plus the MD5 digest, so bucket b and digest abc give b/abc.jpg.
        val key = "${config.bucket}/${FileHasher.getFileMd5(file)}.jpg"
        val uploader = activity.uploadManager
        val token = activity.viewModel.token
        val response = uploader.syncPut(
            file, key, token, UploadOptions(emptyMap(), null, false, null, null)
        )

        if (!response.isOK) {
            val error = "上传图片失败\n$response"
            WebSocketManager.send(Message(502, error))
            activity.viewModel.resultLiveData.postValue(Response.error(-1, "上传图片失败，请重试"))
            return
        }

        val msg = "上传图片完成 $key"
        Timber.d(msg)

        // Any value other than 1, 2 or 3 leaves every field untouched.
        when (activity.pickType) {
            1 -> (activity.viewModel as SociatyApplyViewModel).apply.photo = key
            2 -> (activity.viewModel as SociatyApplyViewModel).apply.idPhoto1 = key
            3 -> (activity.viewModel as SociatyApplyViewModel).apply.idPhoto2 = key
        }
        activity.binding.setApplyForm(activity.viewModel)

        // Remove the processed copy when it is not the picked file itself
        if (File(fileUri.path!!).absolutePath != file.absolutePath) {
            file.delete()
        }
    }
}
