/*
 * Holds a user profile as strings: openid, unionid, nickname, sex, province, city and headimgurl.
 */
package tech.telbebex.livechat.app.api.wechat

data class UserInfo(
        val openid: String,
        val nickname: String,
        val sex: String,
        val province: String,
        val city: String,
        val headimgurl: String,
        val unionid: String
)
