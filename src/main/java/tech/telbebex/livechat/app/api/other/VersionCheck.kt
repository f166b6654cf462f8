/*
 * Carries the platform, app version and optional ApkInfo; platform defaults to the Android
 * constant.
 */
package tech.telbebex.livechat.app.api.other

import tech.telbebex.livechat.app.api.ApkInfo

data class VersionCheck(
    val platform: String = PLATFORM_ANDROID,
    val appVersion: String = "",
    val apkInfo: ApkInfo? = null
) {
    companion object {
        const val PLATFORM_ANDROID = "android"
    }
}
