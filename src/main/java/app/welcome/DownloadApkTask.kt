/*
 * Downloads an APK into the external cache directory and reports through the view model's
 * upgradeState LiveData. A single UpgradeProgress is created with the body length, mutated as
 * bytes arrive and reposted, then given state 1 and the file. Every failure path instead posts a
 * fresh object with size 0 and state 2.
 */
package app.welcome

import app.base.AppContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

internal class DownloadApkTask(
    private val welcomeViewModel: WelcomeViewModel,
    private val downloadUrl: String
) {

    suspend operator fun invoke() {
        try {
            val externalCacheDir = AppContext.context.externalCacheDir
            // The current time in milliseconds names the file, so repeated downloads write
            // separate files.
            val apkFile = "$externalCacheDir/${System.currentTimeMillis()}.apk"
            //用于保存下载下来的apk的文件
            val apkTargetFile = File(apkFile)
            val okHttpClient = OkHttpClient.Builder().apply {
                connectTimeout(20, TimeUnit.SECONDS)
                readTimeout(20,TimeUnit.SECONDS)
            }.build()
            val requestBuilder = Request.Builder().apply {
                url(downloadUrl)
                get()
            }
            //拿到okhttp客户端和请求对象，然后执行下载请求
            val call = okHttpClient.newCall(requestBuilder.build())
            // execute() is OkHttp's blocking call, so the download runs on whichever thread calls
            // invoke.
            val response = call.execute()

            // Any status other than exactly 200, including other 2xx codes, is reported as a
            // failure.
            if (response.code != 200) {
                Timber.w("下载app失败, code:%d", response.code)

                val progress = UpgradeProgress(0L)
                progress.downloadState = 2

                welcomeViewModel.upgradeState.postValue(progress)
                return
            }

            if (response.body == null) {
                Timber.w("下载app失败, body 缺失")

                val progress = UpgradeProgress(0L)
                progress.downloadState = 2

                welcomeViewModel.upgradeState.postValue(progress)
                return
            }

            //总大小
            val contentLength = response.body!!.contentLength()
            // contentLength() is -1 when the server sends no length, and observers then receive -1
            // as the total.
            val progress = UpgradeProgress(contentLength)
            welcomeViewModel.upgradeState.postValue(progress)

            val buffer = ByteArray(4 * 1024)
            //获取网络流
            val inputStream = response.body!!.source().inputStream()
            //创建输出流，用于保存下载下来的apk
            val outputStream = BufferedOutputStream(FileOutputStream(apkTargetFile))
            //定义每次获取到的字节数
            var len: Int
            //从网络流中一直读取字节，直到读完为止
            while (inputStream.read(buffer).also { len = it } != -1) {
                //讲读取到的字节写入到输出流中
                outputStream.write(buffer, 0, len)
                //每写入一段字节，就更新一次进度
                progress.downloadedSize += len
                // postValue may merge several posts into one delivery, but because the same object
                // is mutated, the delivered value carries the latest downloadedSize.
                welcomeViewModel.upgradeState.postValue(progress)
            }
            outputStream.flush()
            outputStream.close()

            progress.downloadState = 1
            progress.file = apkTargetFile
            welcomeViewModel.upgradeState.postValue(progress)
        } catch (e: Throwable) {
            // Catching Throwable turns timeouts, I/O errors and bad URLs alike into the state 2
            // report.
            Timber.e(e, "下载app异常, downloadUrl: ${downloadUrl}")

            val progress = UpgradeProgress(0L)
            progress.downloadState = 2

            welcomeViewModel.upgradeState.postValue(progress)
        }
    }
}
