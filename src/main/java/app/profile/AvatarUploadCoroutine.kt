/*
 * Compresses the picked image and uploads it synchronously with the view model's token, under a
 * key built from the bucket and the file's MD5. It then stores that key as the profile avatar and
 * rebinds the view. If the upload fails, it reports the failure over the socket and to the result
 * LiveData, then stops.
 */
package app.profile

import android.net.Uri
import app.socket.WebSocketManager
import app.util.FileHasher as FileUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadOptions
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.me.UserProfileActivity
import java.io.File
import timber.log.Timber
import top.zibin.luban.Luban

class AvatarUploadCoroutine(
    private val activity: UserProfileActivity,
    private val fileUri: Uri
) {

    suspend operator fun invoke() {
        // 压缩图片
        val compressedFileList = Luban.with(activity).load(fileUri).get()
        // Only the first compressed file is used; an empty result would throw here.
        val fileData = compressedFileList[0]
        Timber.d("file size:%d", fileData.length())
        val key = ("${AppData.appConfig!!.bucket}/${FileUtils.getFileMd5(fileData)}.jpg")

        // syncPut blocks until the upload is done and uses the token fetched by the view model.
        val info: ResponseInfo = activity.uploadManager.syncPut(
            /* file = */ fileData,
            /* key = */ key,
            /* token = */ activity.viewModel.token,
            /* uploadOptions = */ UploadOptions(emptyMap(), null, false, null, null)
        )
        if (!info.isOK) {
            WebSocketManager.send(Message(502, "上传图片失败\n$info"))
            activity.viewModel.resultLiveData.postValue(Response.error(-1, "上传图片失败，请重试"))
            return
        }

        Timber.d("上传图片完成 $key")

        activity.modified = true
        activity.viewModel.userProfile.avatar = key
        // 强制刷新一次
        activity.binding.setViewModel(activity.viewModel)

        // 删除临时压缩文件
        val originFile = File(fileUri.path!!)
        // Deletion is skipped when compression returned the source file itself, so the user's
        // original image is kept.
        if (originFile.absolutePath != fileData.absolutePath) {
            fileData.delete()
        }
    }
}
