/*
 * Request and payload types for the server APIs, most with defaults so each can be built with no
 * arguments.
 */
package tech.telbebex.livechat.app.api.other

import tech.telbebex.livechat.app.api.user.User

/**
 * Both fields are required, with no defaults.
 */
data class GetApkConfigRequest(val packageName: String, val inviteUid: String)

/** The phone the app runs on, sent with sign-in, sign-up, user/get and SMS requests. */
data class DeviceInfo(
    val id: String = "",
    val model: String = "",
    val os: String = "",
    val androidId: String = "",
    val imei: String = "",
    val mac: String = "",
    val oaid: String = "",
    val apkSeq: Int = 0,
    val buildId: String = "",
    val buildModel: String = "",
    val fingerprint: String = ""
)

/**
 * Coordinates default to 0.0 and the place texts to null.
 */
data class LocationInfo(
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var provinceOfGPS: String? = null,
    var cityOfGPS: String? = null,
    var addrStr: String? = null
)

/**
 * Off by default, with an empty key and secret.
 */
data class MobConfig(val enable: Boolean = false, val appKey: String = "", val appSecret: String = "")

data class Feedback(val content: String)

/** A report on a user: its reason type, text, and whether the user is blocked as well. */
data class Inform(var userId: String = "", var type: String = "", var content: String = "", var addBlack: Boolean = false)

/** A line for the server's log: level 0 debug to 3 error. */
data class Log(val level: Int, val userAgent: String, val body: String)

/**
 * fromUser returns visitor, matching RecordWatch.fromUser.
 */
data class RecordVisit(val visitor: User) {
    val fromUser get() = visitor
}

/** The face-shape half of the beauty setting. */
class BeautyShape
