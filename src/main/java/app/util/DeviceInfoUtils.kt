/*
 * Collects device identifiers into a DeviceInfo. buildDeviceInfo hashes the Android ID joined with
 * the build fingerprint into an uppercase MD5 hex string. It pairs that hash with the brand and
 * model, the OS release, the APK's apkSeq and a long concatenation of Build fields.
 */
package app.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.util.ApkInfoReader as ApkInfoLoader
import java.security.MessageDigest
import java.util.Locale
import tech.telbebex.livechat.app.api.other.DeviceInfo

object DeviceInfoUtils {

    /**
     * 获取AndroidId
     */
    @JvmStatic
    fun getAndroidId(context: Context): String {
        // Any exception while reading the setting falls back to an empty string.
        try {
            return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            // Do nothing
        }
        return ""
    }

    @JvmStatic
    fun buildDeviceInfo(context: Context): DeviceInfo {
        // A blank fingerprint adds nothing, so the hash then covers only the Android ID.
        val data = "${getAndroidId(context)}" +
            "" +
            "" +
            if (Build.FINGERPRINT.isNullOrBlank()) "" else Build.FINGERPRINT

        // If MD5 cannot be computed, the hash stays an empty string.
        var md5Hash = ""
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            md5.update(data.toByteArray())
            val m: ByteArray = md5.digest()
            if (m.isNotEmpty()) {
                val sb: StringBuilder = StringBuilder("")
                for (b: Byte in m) {
                    // Masking with 0xFF turns negative bytes into 0..255. A single-digit result
                    // gets a leading 0 appended, so each byte becomes two hex characters and the
                    // whole hash is 32 characters long.
                    var s: String = Integer.toHexString(0xFF.and(b.toInt()))
                    if (s.length < 2) {
                        sb.append(0x00)
                    }
                    sb.append(s)
                }
                md5Hash = sb.toString()
            }
        } catch (e: Exception) {
            // Do nothing
        }

        // The arguments are positional, so the three empty strings and the concatenated Build
        // fields must stay in the order the DeviceInfo constructor expects.
        return DeviceInfo(
            md5Hash.uppercase(Locale.CHINA),
            "${Build.BRAND}_${Build.MODEL}",
            "Android_${Build.VERSION.RELEASE}",
            getAndroidId(context),
            "",
            "",
            "",
            ApkInfoLoader.getApkInfo(context).apkSeq,
            Build.ID,
            Build.MODEL,
            "${Build.ID}${Build.DISPLAY}${Build.PRODUCT}${Build.DEVICE}${Build.BOARD}${Build.MANUFACTURER}" +
                "${Build.BRAND}${Build.MODEL}${Build.BOOTLOADER}${Build.HARDWARE}${Build.TYPE}${Build.TAGS}" +
                "${Build.FINGERPRINT}${Build.HOST}${Build.USER}"
        )
    }
}
