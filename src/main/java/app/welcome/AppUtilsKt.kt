/*
 * Helpers for device storage and system settings screens. Two recursive walks run over a directory
 * tree: one deletes files, the other sums their byte lengths, and the size walk feeds a formatter
 * that totals both cache directories. The settings helpers build intents; the permission opener
 * tries brand-specific screens in order through tryStartActivity and falls back to the standard
 * app details screen when none starts.
 */
package app.welcome

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.Locale

/**
 * 递归删除目录下的所有文件，目录本身（包括子目录）不删除
 */
internal fun deleteRecursively(fileOrDirectory: File?) {
    // A null argument does nothing, and so does a plain file, since only the children of a
    // directory are deleted.
    if (fileOrDirectory == null) return

    if (fileOrDirectory.isDirectory) {
        // listFiles() returns null when the directory can't be read, and the safe call then skips
        // it; subdirectories are emptied but their own entries are kept.
        fileOrDirectory.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                deleteRecursively(child)
            } else {
                child.delete()
            }
        }
    }
}

internal fun calculateDirSize(dir: File?): Long {
    var dirSize: Long = 0
    try {
        // A null or unreadable directory yields 0, so a missing external cache adds nothing to the
        // total.
        val children = dir?.listFiles() ?: return dirSize
        for (child in children) {
            dirSize += if (child.isDirectory) {
                calculateDirSize(child)
            } else {
                child.length()
            }
        }
    } catch (e: IOException) {
    }
    return dirSize
}

internal fun formatCacheSize(context: Context): String {
    // externalCacheDir may be null when no external storage is available, and calculateDirSize
    // then counts it as 0.
    val cacheSize = calculateDirSize(context.cacheDir) + calculateDirSize(context.externalCacheDir)

    var format = cacheSize / 1024.0

    // Below 1024 bytes the raw count is printed, e.g. 500 bytes gives "500 Byte"; larger totals go
    // through the divisions by 1024 below.
    return if (format < 1) {
        // 字节
        String.format(Locale.CHINA, "%d Byte", cacheSize)
    } else {
        // KB
        var size = format / 1024.0
        if (format < 1) {
            return BigDecimal(format).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }

        // MB
        format = size / 1024.0
        if (format < 1) {
            return BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }

        // GB
        size = format / 1024.0
        if (size < 1) {
            return BigDecimal(format).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }

        BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}

internal fun openAppDetailsSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
    // application context.
    context.startActivity(Intent().apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        data = Uri.fromParts("package", context.packageName, null)
    })
}

internal fun openPermissionSettings(context: Context) {
    // A null brand becomes an empty string, which falls to the else branch and opens the standard
    // details screen.
    val brand = Build.BRAND ?: ""

    // Each branch tries fixed activity components in order and returns as soon as one starts;
    // otherwise it opens the app details screen.
    when (brand.lowercase(Locale.getDefault())) {
        "huawei" -> {
            val intent = Intent()
            intent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            if (tryStartActivity(context, intent)) return
            else {
                Timber.d("打开华为权限设置失败，打开默认的权限设置")
                openAppDetailsSettings(context)
                return
            }
        }
        "xiaomi" -> {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.component = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", context.packageName)
            if (tryStartActivity(context, intent)) return

            intent.component = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
            )
            if (tryStartActivity(context, intent)) return

            Timber.d("打开小米权限设置失败，打开默认的权限设置")
            openAppDetailsSettings(context)
            return
        }
        "oppo" -> {
            val intent = Intent()
            intent.component = ComponentName(
                "com.coloros.safecenter",
                "com.coloros.privacypermissionsentry.PermissionTopActivity"
            )
            if (tryStartActivity(context, intent)) return
            else {
                intent.component = ComponentName(
                    "com.color.safecenter",
                    "com.color.safecenter.permission.PermissionTopActivity"
                )
                if (tryStartActivity(context, intent)) return
            }

            openAppDetailsSettings(context)
            return
        }
        "meizu" -> {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", context.packageName)

            try {
                // This launch calls startActivity directly, so a failure is logged with its
                // exception before the fallback.
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                Timber.e(e, "打开魅族权限设置失败，打开默认的权限设置")
                openAppDetailsSettings(context)
                return
            }
        }
        else -> {}
    }

    // Reached only for brands with no branch above, since every branch returns.
    openAppDetailsSettings(context)
}


internal fun tryStartActivity(context: Context, intent: Intent): Boolean {
    try {
        // The flag is added to the caller's own intent, so it stays set when the same intent is
        // retried with another component.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Any exception, such as the target activity not existing on this device, makes this
        // return false instead of propagating.
        return true
    } catch (e: Exception) {
    }

    return false
}
