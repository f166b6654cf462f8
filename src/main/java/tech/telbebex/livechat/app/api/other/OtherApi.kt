/*
 * Retrofit interface of suspend POST calls under other/, each returning the server's Response
 * wrapper. Endpoints with input send it as the request body.
 */
package tech.telbebex.livechat.app.api.other

import retrofit2.http.Body
import retrofit2.http.POST
import tech.telbebex.livechat.app.api.Response

/**
 * The app's configuration, version, ads, beauty setting, SMS codes, feedback, reports and the upload token.
 */
interface OtherApi {
    @POST("other/getAppConfig")
    suspend fun getAppConfig(): Response<AppConfig>

    @POST("other/getApkConfig")
    suspend fun getApkConfig(@Body request: GetApkConfigRequest): Response<ApkConfig>

    @POST("other/getAppVersion")
    suspend fun getAppVersion(@Body request: VersionCheck): Response<AppVersion>

    /**
     * No body is sent; the reply is the whole ad list.
     */
    @POST("other/queryAds")
    suspend fun queryAds(): Response<List<Ad>>

    @POST("other/getBeautySetting")
    suspend fun getBeautySetting(): Response<BeautySetting>

    /**
     * Sends the same BeautySetting type that getBeautySetting returns, so a setting that was read
     * can be changed and saved back.
     */
    @POST("other/saveBeautySetting")
    suspend fun saveBeautySetting(@Body setting: BeautySetting): Response<Any>

    @POST("other/sendSmsCode")
    suspend fun sendSmsCode(@Body request: SendSmsCodeRequest): Response<Any>

    @POST("other/createFeedback")
    suspend fun createFeedback(@Body feedback: Feedback): Response<Any>

    @POST("other/inform")
    suspend fun inform(@Body inform: Inform): Response<Any>

    /**
     * The token comes back as a plain string in data.
     */
    @POST("other/getToken")
    suspend fun getToken(): Response<String>
}
