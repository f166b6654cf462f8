/*
 * Holds a token reply, with Gson mapping the access_token key onto accessToken beside openid and
 * unionid.
 */
package tech.telbebex.livechat.app.api.wechat

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
        @SerializedName("access_token")
        val accessToken: String,
        val openid: String,
        val unionid: String
)
