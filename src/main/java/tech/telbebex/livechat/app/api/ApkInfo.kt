/*
 * Install-time data record whose fields all have defaults; only installInfo is mutable.
 */
package tech.telbebex.livechat.app.api

data class ApkInfo(
    val majia: Boolean = false,
    val apkSeq: Int = 0,
    val appStore: String = "",
    val inviteUid: String = "",
    var installInfo: String = ""
)
