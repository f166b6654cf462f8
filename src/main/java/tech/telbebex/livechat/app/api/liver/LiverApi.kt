/*
 * Declares the liver endpoints as Retrofit POST calls, all suspend functions that must run from a
 * coroutine. Verification exchanges LiveRequest and VerifyRequest, queryLivers wraps a LiverQuery
 * in a PageRequest and returns a paged list, and both price setters take SetPriceRequest;
 * MockLiverApi implements the same interface.
 */
package tech.telbebex.livechat.app.api.liver

import retrofit2.http.Body
import retrofit2.http.POST

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

interface LiverApi {

    // 上传真人认证照片
    @POST("liver/photo/verify")
    suspend fun liveVerify(@Body request: LiveRequest): Response<Any>

    // 获取认证信息
    @POST("liver/getVerify")
    suspend fun getVerify(): Response<VerifyRequest>

    // 用户认证
    @POST("liver/verify")
    suspend fun verify(@Body request: VerifyRequest): Response<Any>

    // 获取主播列表
    @POST("liver/query")
    suspend fun queryLivers(@Body request: PageRequest<LiverQuery>): PageResponse<List<Liver>>

    // 设置视频价格
    @POST("liver/setVideoPrice")
    suspend fun setVideoPrice(@Body request: SetPriceRequest): Response<Any>

    // 设置语音价格
    @POST("liver/setVoicePrice")
    suspend fun setVoicePrice(@Body request: SetPriceRequest): Response<Any>

}
