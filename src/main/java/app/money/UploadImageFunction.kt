/*
 * Compresses a chosen image with Luban and uploads it synchronously through the activity's upload
 * manager, using the token WithdrawBindViewModel fetched. On success it stores the remote key as
 * the request's qrcode and rebinds the view. On failure it reports over the web socket and posts
 * an error result.
 */
package app.money

import android.net.Uri
import app.socket.WebSocketManager
import app.util.FileHasher
import com.qiniu.android.storage.UploadOptions
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.WithdrawBindActivity
import timber.log.Timber
import top.zibin.luban.Luban
import java.io.File

class UploadImageFunction(private val activity: WithdrawBindActivity, private val fileUri: Uri) {

    suspend operator fun invoke() {
        // Only the first file Luban returns is used.
        val files = Luban.with(activity).load(fileUri).get()
        Timber.d("file size:%d", files[0].length())
        val bucket = AppData.appConfig!!.bucket
        // The key is the bucket plus the file's MD5, so identical images map to the same remote
        // name.
        val remoteFileName = "$bucket/${FileHasher.getFileMd5(files[0])}.jpg"
        // syncPut blocks the calling coroutine's thread until the upload finishes.
        val putResponse = activity.uploadManager.syncPut(files[0], remoteFileName, activity.viewModel.token, UploadOptions(emptyMap(), null, false, null, null))
        if (!putResponse.isOK) {
            // Message type 502 carries the full put response text for diagnostics, while the user
            // sees a short retry prompt.
            WebSocketManager.send(Message(502, "上传图片失败\n$putResponse"))
            activity.viewModel.resultLiveData.postValue(Response.error(-1, "上传图片失败，请重试"))
            return
        }
        Timber.d("上传图片完成 $remoteFileName")
        activity.viewModel.withdrawRequest.qrcode = remoteFileName
        activity.binding.setViewModel(activity.viewModel)

        // 压缩生成了新文件时删除压缩文件
        if (File(fileUri.path!!).absolutePath != files[0].absolutePath) {
            files[0].delete()
        }
    }
}
