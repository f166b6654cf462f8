/*
 * Retrofit calls to WeChat's OAuth endpoints, decoded straight into their own types rather than
 * the app's Response.
 */
package tech.telbebex.livechat.app.api.wechat

import retrofit2.http.GET
import retrofit2.http.Query

/** WeChat's OAuth: the sign-in code for a token, the token for the user. */
interface WeChatApi {
    /**
     * The absolute URL replaces the Retrofit base url; grant_type is fixed, and the rest come from
     * the parameters.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    suspend fun GetAccessToken(@Query("appid") appId: String, @Query("secret") secret: String, @Query("code") code: String): AccessTokenResponse

    @GET("https://api.weixin.qq.com/sns/userinfo")
    suspend fun GetUserInfo(@Query("access_token") accessToken: String, @Query("openid") openId: String): UserInfo
}
