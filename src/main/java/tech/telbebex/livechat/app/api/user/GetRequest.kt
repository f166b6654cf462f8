/*
 * Mutable request payload bundling location, device, baiduPushChannelId and apk info, where every
 * field has a default and apkInfo starts null.
 */
package tech.telbebex.livechat.app.api.user

import tech.telbebex.livechat.app.api.ApkInfo
import tech.telbebex.livechat.app.api.other.DeviceInfo
import tech.telbebex.livechat.app.api.other.LocationInfo

data class GetRequest(
    var locationInfo: LocationInfo = LocationInfo(),
    var deviceInfo: DeviceInfo = DeviceInfo(),
    var baiduPushChannelId: String = "",
    var apkInfo: ApkInfo? = null
)
