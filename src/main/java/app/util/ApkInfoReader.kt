/*
 * Reads an ApkInfo stored as JSON in the ZIP comment of the installed package and caches it.
 * getApkInfo returns the cached value when one is set. Otherwise it scans the file tail for the
 * end-of-central-directory record, reads the bytes after that record's fixed 22-byte part and
 * parses them, falling back to an empty ApkInfo.
 */
package app.util

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import app.base.AppContext
import tech.telbebex.livechat.app.api.ApkInfo

object ApkInfoReader {

    @JvmField
    var apkInfo : ApkInfo? = ApkInfo(false, 0, "", "", "http://download.example?appStore=xiaomi")

    @JvmStatic
    fun getApkInfo(context: Context) = getApkInfo()

    fun getApkInfo(): ApkInfo {
        if (apkInfo != null) {
            return apkInfo!!
        }
        val file = File(AppContext.getAppContext().packageCodePath)
        val totalLength = file.length()
        val commentLength = 1024L
        var endOfCentralDirectory = -1L
        if (totalLength < commentLength) {
            apkInfo = ApkInfo()
            return apkInfo!!
        }

        var ra: RandomAccessFile? = null
        try {
            ra = RandomAccessFile(file, "r")
            val tail = ByteArray(commentLength.toInt())
            ra.seek(totalLength - commentLength)
            ra.readFully(tail)
            // Example: a 1024-byte tail whose signature starts at index 1000 gives 24, so the
            // later read covers the last 2 bytes of the file.
            endOfCentralDirectory = findEndOfCentralDirectory(tail)
            if (endOfCentralDirectory == -1L) {
                // 如果默认的 commentLength 找不到，尝试找更大的（我们用到的最大的） (commentLength + 64 * 1024)
                val tail2 = ByteArray((commentLength + 64 * 1024).toInt())
                // The larger window spans the maximum 65535-byte comment. A file shorter than the
                // window makes seek throw, and the catch turns that into -1.
                ra.seek(totalLength - tail2.size)
                ra.readFully(tail2)
                endOfCentralDirectory = findEndOfCentralDirectory(tail2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            endOfCentralDirectory = -1
        } finally {
            ra?.close()
        }
        if (endOfCentralDirectory != -1L) {
            // 能找到，读取内容
            var content : String? = null
            try {
                val ra2 = RandomAccessFile(file, "r")
                try {
                    // endOfCentralDirectory is measured back from the end of the file, so skipping
                    // 22 bytes lands on the comment.
                    ra2.seek(file.length() - endOfCentralDirectory + 22)
                    val result = ByteArray(endOfCentralDirectory.toInt() - 22)
                    ra2.readFully(result)
                    content = result.decodeToString()
                } finally {
                    ra2.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!content.isNullOrBlank()) {
                apkInfo = JsonUtils.fromJson(content, ApkInfo::class.java)
            }
        }

        if (apkInfo == null) {
            apkInfo = ApkInfo()
        }
        return apkInfo!!
    }

    private fun findEndOfCentralDirectory(tail: ByteArray): Long {
        // End of central directory signature = 4 bytes
        var ei = tail.size
        // Walks backward looking for the bytes 'P','K',0x05,0x06 ending at ei; stopping once ei <
        // 4 keeps ei - 3 in range.
        while (--ei >= 0) {
            if (ei < 4) return -1
            if (tail[ei] == 0x06.toByte() && tail[ei - 1] == 0x05.toByte())
                if (tail[ei - 2] == 'K'.code.toByte() && tail[ei - 3] == 'P'.code.toByte()) {
                    // end of central directory found
                    return (tail.size - (ei - 3)).toLong() // byte count from the record's start to the end of the data
                }
        }
        return -1
    }
}
