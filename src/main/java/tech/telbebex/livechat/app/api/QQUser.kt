package tech.telbebex.livechat.app.api

/** The QQ account a user signs in with. */
data class QQUser(val openId: String, val nickname: String, val picUrl: String, val gender: String)
