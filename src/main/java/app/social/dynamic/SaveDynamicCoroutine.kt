/*
 * Publishes a dynamic in stages. It resolves each picked image Uri to a file, compresses the files
 * with Luban, and uploads each one to Qiniu under a key built from the bucket and the file's MD5.
 * Back on the main thread, it either submits the dynamic with those keys or reports the error.
 * Compressed files, keys, extensions and originals are all matched by index, so the compressor
 * must return one file per input, in input order.
 */
package app.social.dynamic

import android.net.Uri
import android.provider.MediaStore

import com.qiniu.android.storage.UploadOptions

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.socket.WebSocketManager
import app.util.FileHasher
import app.util.UiUtils

import top.zibin.luban.Luban

import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity
import timber.log.Timber

/**
 * 发动态, 发表之前先压缩图片, 然后上传到七牛云
 */
class SaveDynamicCoroutine(private val activity: DynamicCreateActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = activity
        val vm = activity.viewModel
        val listA = vm.imageUris
        // Each Uri is mapped to a file path read from the MediaStore DATA column of the first row.
        val listB = listA.map {
            val cursor = context.contentResolver.query(
                it,
                arrayOf(MediaStore.Images.Media.DATA), null, null, null
            )
            // When there is no cursor, the Uri's own path is used, and path!! throws if that is
            // also null.
            val path = if (cursor == null) {
                it.path
            } else {
                cursor.use {
                    val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    cursor.getString(index)
                }
            }
            path!!
        }.map {
            File(it)
        }
        val compressor = Luban.with(activity)
        listB.forEach {
            // Every element of listB is a File.
            when (val source: Any = it) {
                is String -> compressor.load(source)
                is File -> compressor.load(source)
                is Uri -> compressor.load(source)
                else -> require(false) { "Incoming data type exception, it must be String, File, Uri or Bitmap" }
            }
        }
        // get() compresses within this coroutine and returns the output files.
        val files = compressor
            .get()
        Timber.d("file size:%d", files[0].length())
        // Extensions come from the original names. For example, photo.jpg gives ".jpg", while a
        // name without a dot gives "." because of the empty default.
        val ns = listB.map { ".${it.name.substringAfterLast('.', "")}" }
        var error = ""
        val newKeys = ArrayList<String>()
        files.forEachIndexed { index, f ->
            val bucketName = AppData.appConfig!!.bucket
            // With bucket b, MD5 abc and ".jpg", the key is b/dynamic/abc.jpg. Identical files
            // therefore share a key.
            val key = "$bucketName/dynamic/${FileHasher.getFileMd5(f)}${ns[index]}"
            newKeys += key
        }
        for ((index, file) in files.withIndex()) {
            // syncPut blocks until the upload finishes, using the token fetched by the view model.
            val response = activity.uploadManager.syncPut(file, newKeys[index], vm.token, UploadOptions(emptyMap(), null, false, null, null))
            if (response.isOK) {
                Timber.d("上传图片成功, %s", response)
                // A compressed copy is deleted after uploading, but an original that Luban passed
                // through unchanged is kept.
                if (files[index].absolutePath != listB[index].absolutePath) {
                    files[index].delete()
                }
            } else {
                error = "上传图片失败"
                Timber.w("上传图片失败: %s", response.error)
                // The failure is also sent over the WebSocket as a 502 message with the response
                // text.
                WebSocketManager.send(
                    Message(
                        502,
                        "发布动态: 上传图片失败\n" + response.toString()
                    )
                )
                // Stops at the first failed upload, so later files are never uploaded.
                break
            }
        }
        // Switches to the main thread because the toggle, the toast and the next launch touch UI
        // state.
        withContext(Dispatchers.Main) {
            if (error.isBlank()) {
                val dynamic = vm.dynamic
                // Replaces the "" placeholder and any earlier entries with the uploaded keys.
                dynamic.pics.clear()
                dynamic.pics.addAll(newKeys)
                // When anonymousToggle is unchecked, the location is cleared before submitting.
                if (!activity.binding.anonymousToggle.isChecked) {
                    activity.clearLocation()
                }
                // Submission runs as a separate loading job; SubmitDynamicCoroutine then finds no
                // "" left to remove.
                vm.launchWithLoading(block = SubmitDynamicCoroutine(vm))
            } else {
                // Turns off the loading indicator before showing the error toast.
                vm.loadingLiveData.postValue(false)
                UiUtils.showToast(error)
            }
        }
    }
}
