/*
 * Describes a server-provided release and decides how the installed build should be upgraded.
 * checkUpgrade reads the installed version code and passes it to doCheckUpgrade, which compares
 * the two and stores the result in upgrade as well as returning it.
 */
package tech.telbebex.livechat.app.api.other

import android.os.Build
import app.base.AppContext
import timber.log.Timber

data class AppVersion(
        val enable: Boolean = true,
        val versionCode: Long = 10000L,
        val description: String = "版本更新",
        val downloadUrl: String = ""
) {
    companion object {
        const val UPGRADE_NONE = 1
        const val UPGRADE_FORCE = 2
        const val UPGRADE_OPTIONAL = 3
    }

    /**
     * Stays UPGRADE_NONE until checkUpgrade or doCheckUpgrade runs.
     */
    var upgrade = UPGRADE_NONE

    fun checkUpgrade(): Int {
        if (!enable) {
            upgrade = UPGRADE_NONE
            return UPGRADE_NONE
        }
        val packageInfo = AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0)
        // longVersionCode exists only from API 28, so older releases use the int versionCode.
        val appCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        Timber.d("server versionCode:%d, app versionCode: %d, app versionName:%s", versionCode, appCode,
                packageInfo.versionName)

        return doCheckUpgrade(appCode)
    }

    // Version codes are encoded as major * 10000 + minor * 100 + patch
    fun doCheckUpgrade(appVersionCode: Long): Int {
        // An equal or newer installed build needs no upgrade.
        if (versionCode <= appVersionCode) {
            upgrade = UPGRADE_NONE
            return UPGRADE_NONE
        }

        // For example, 20103 gives v1 2, v2 201 - 200 = 1, and v3 3.
        val v1 = versionCode / (100 * 100)
        val v2 = (versionCode / 100) - (v1 * 100)
        val v3 = (versionCode % 100)

        val appV1 = appVersionCode / (100 * 100)
        val appV2 = (appVersionCode / 100) - (appV1 * 100)
        val appV3 = (appVersionCode % 100)

        Timber.d("v1:%d v2:%d v3: %d appV1:%d appV2:%d appV3:%d", v1, v2, v3, appV1, appV2, appV3)

        // A higher major or minor forces the upgrade, and a rise in patch alone leaves it
        // optional. Server 20103 against app 20005 gives minor 1 over 0, so the result is
        // UPGRADE_FORCE.
        upgrade = if (v1 > appV1 || v2 > appV2) {
            UPGRADE_FORCE
        } else {
            UPGRADE_OPTIONAL
        }
        return upgrade
    }
}
