/*
 * Computes the MD5 of a file's contents as lowercase hex, reading the file in 1024-byte chunks and
 * padding each byte to two hex digits.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import timber.log.Timber

object FileHasher {

    /**
     * 获取md5value
     */
    @JvmStatic
    fun getFileMd5(file: File): String? {
        var value = ""
        // Paths that are not regular files give null. An exception while reading is logged and
        // gives the empty string instead.
        if (!file.isFile) return null
        try {
            val buffer = ByteArray(1024)
            var len: Int
            val digester = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(file)
            // read returns -1 at end of file, and only the len bytes actually read are fed to the
            // digest.
            while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                digester.update(buffer, 0, len)
            }
            inputStream.close()
            val m = digester.digest()
            if(m.isEmpty()){
                return ""
            }
            val sb: StringBuilder = StringBuilder("")
            for (b: Byte in m) {
                var s: String = Integer.toHexString(0xFF.and(b.toInt()))
                if (s.length < 2) {
                    sb.append(0x00)
                }
                sb.append(s)
            }
            value = sb.toString()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return value
    }
}
