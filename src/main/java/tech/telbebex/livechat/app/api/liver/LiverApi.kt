package tech.telbebex.livechat.app.api.liver

import q.m0.a
import q.m0.l_2

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

/**
 * MockLiverApi overrides every method, so a new endpoint here needs a matching override there.
 */
interface LiverApi {

    // 上传真人认证照片
    @l_2("liver/photo/verify")
    suspend fun liveVerify(@a request: LiveRequest): Response<Any>

    // 获取认证信息
    @l_2("liver/getVerify")
    suspend fun getVerify(): Response<VerifyRequest>

    // 用户认证
    @l_2("liver/verify")
    suspend fun verify(@a request: VerifyRequest): Response<Any>

    // 获取主播列表
    @l_2("liver/query")
    suspend fun queryLivers(@a request: PageRequest<LiverQuery>): PageResponse<List<Liver>>

    // 设置视频价格
    @l_2("liver/setVideoPrice")
    suspend fun setVideoPrice(@a request: SetPriceRequest): Response<Any>

    // 设置语音价格
    @l_2("liver/setVoicePrice")
    suspend fun setVoicePrice(@a request: SetPriceRequest): Response<Any>

}
