package app.money

import android.net.Uri
import com.qiniu.android.storage.UploadOptions
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.socket.WebSocketManager
import app.util.hash
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.SociatyApplyActivity
import timber.log.Timber

class SociatyApplyUploadCoroutine(
    private val activity: SociatyApplyActivity,
    private val fileUri: Uri
) : suspend CoroutineScope.() -> Unit {

    override suspend fun CoroutineScope.invoke() {
        val selector = s.a.a.h_2.a(activity)
        selector.b(fileUri)
        val files = selector.a()
        // Throws if the selector yields no files.
        val file = files[0]
        val fileSize = file.length()
        Timber.d("file size:%d", fileSize)

        val config = AppData.appConfig!!
        // Key comes from the bucket and the content hash, so identical files get the same key.
        val key = "${config.bucket}/${file.hash()}.jpg"
        val uploader = activity.uploader
        val token = activity.applyViewModel.token
        // syncPut returns only once the upload finishes or fails.
        val response = uploader.syncPut(
            file, key, token, UploadOptions(emptyMap(), null, false, null, null)
        )

        // On failure, report it over the socket and to the UI, and leave apply unchanged.
        if (!response.isOK) {
            val error = "上传图片失败\n$response"
            WebSocketManager.send(Message(502, error))
            activity.applyViewModel.resultLiveData.j(Response.error(msg = "上传图片失败，请重试"))
            return
        }

        val msg = "上传图片完成 $key"
        Timber.d(msg)

        // Other pickType values store nothing, but the binding is still refreshed.
        when (activity.pickType) {
            1 -> (activity.viewModel as SociatyApplyViewModel).apply.photo = key
            2 -> (activity.viewModel as SociatyApplyViewModel).apply.idPhoto1 = key
            3 -> (activity.viewModel as SociatyApplyViewModel).apply.idPhoto2 = key
        }
        activity.binding.x(activity.viewModel)

        // Remove the processed copy when it is not the picked file itself
        if (File(fileUri.path!!).absolutePath != file.absolutePath) {
            file.delete()
        }
    }
}
