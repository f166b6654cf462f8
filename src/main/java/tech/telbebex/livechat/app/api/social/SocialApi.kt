package tech.telbebex.livechat.app.api.social

import retrofit2.http.Body
import retrofit2.http.POST

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.RecordWatch
import tech.telbebex.livechat.app.api.user.User

/**
 * Retrofit service for the social endpoints. Every call is a POST and a suspend function, so it
 * must be called from a coroutine. Endpoints that page take a PageRequest body and return
 * PageResponse. queryRank takes a bare RankQuery and returns a plain Response. queryGift,
 * getInviteData, getShareUrl and myRank send no body at all. The data in every result is
 * nullable, so callers must allow for null data.
 */
interface SocialApi {

    /**
     * 发布动态
     */
    @POST("dynamic/create")
    suspend fun createDynamic(
        @Body request: Dynamic
    ): Response<Any>

    /**
     * 发布评论
     */
    @POST("dynamic/createComment")
    suspend fun createDynamicComment(
        @Body request: DynamicComment
    ): Response<Any>

    /**
     * 删除动态
     */
    @POST("dynamic/delete")
    suspend fun deleteDynamic(
        @Body request: DynamicDeleteRequest
    ): Response<Any>

    /**
     * 删除评论
     */
    @POST("dynamic/deleteComment")
    suspend fun deleteDynamicComment(
        @Body request: DynamicCommentDeleteRequest
    ): Response<Any>

    /**
     * 删除礼物记录
     */
    @POST("gift/deleteRecord")
    suspend fun deleteGiftRecord(
        @Body request: DeleteGiftRecordRequest
    ): Response<Any>

    /**
     * 获取动态信息
     */
    @POST("dynamic/get")
    suspend fun getDynamic(
        @Body request: DynamicGetRequest
    ): Response<Dynamic>

    /**
     * 获取邀请信息
     */
    @POST("invite/data")
    suspend fun getInviteData(): Response<InviteData>

    /**
     * 获取分享地址
     */
    @POST("social/getShareUrl")
    suspend fun getShareUrl(): Response<String>

    /**
     * 查看微信号
     */
    @POST("user/lookWechatId")
    suspend fun lookWechatId(
        @Body request: LookWechatRequest
    ): Response<String>

    /**
     * 我的排名
     */
    @POST("social/myRank")
    suspend fun myRank(): Response<String>

    /**
     * 查询黑名单
     */
    @POST("user/queryBlacklist")
    suspend fun queryBlacklist(
        @Body request: PageRequest<Any?>
    ): PageResponse<List<User>>

    /**
     * 查询动态评论
     */
    @POST("dynamic/queryComment")
    suspend fun queryDynamicComment(
        @Body request: PageRequest<DynamicCommentQuery>
    ): PageResponse<List<DynamicComment>>

    /**
     * 查询动态礼物记录
     */
    @POST("gift/queryDynamicRecord")
    suspend fun queryDynamicRecord(
        @Body request: PageRequest<GiftQuery>
    ): PageResponse<List<RecordGift>>

    /**
     * 查询动态
     */
    @POST("dynamic/query")
    suspend fun queryDynamics(
        @Body request: PageRequest<DynamicQuery>
    ): PageResponse<List<Dynamic>>

    /**
     * 查询关注用户
     */
    @POST("user/queryFollowUser")
    suspend fun queryFollowUsers(
        @Body request: PageRequest<Any>
    ): PageResponse<List<User>>

    /**
     * 查询礼物
     */
    @POST("gift/query")
    suspend fun queryGift(): Response<List<Gift>>

    /**
     * 查询礼物记录
     */
    @POST("gift/queryRecord")
    suspend fun queryGiftRecord(
        @Body request: PageRequest<GiftQuery>
    ): PageResponse<List<RecordGift>>

    /**
     * 查询邀请用户
     */
    @POST("invite/queryUser")
    suspend fun queryInviteUser(
        @Body request: PageRequest<Any>
    ): PageResponse<List<InviteUser>>

    /**
     * 查询排名
     */
    @POST("social/queryRank")
    suspend fun queryRank(
        @Body query: RankQuery
    ): Response<List<Rank>>

    /**
     * 查询访客
     */
    @POST("visitor/query")
    suspend fun queryVitors(
        @Body request: PageRequest<VisitorQuery>
    ): PageResponse<List<Visitor>>

    /**
     * 查询观看记录
     */
    @POST("watch/query")
    suspend fun queryWatch(
        @Body request: PageRequest<RecordWatchQuery>
    ): PageResponse<List<RecordWatch>>

    /**
     * 赠送礼物
     */
    @POST("gift/send")
    suspend fun sendGift(
        @Body request: SendGiftRequest
    ): Response<Any>

    /**
     * 拉黑
     */
    @POST("user/setBlack")
    suspend fun setBlack(
        @Body request: BlackRequest
    ): Response<Any>

    /**
     * 切换关注
     */
    @POST("user/setFollow")
    suspend fun toggleFollow(
        @Body request: FollowRequest
    ): Response<Any>
}
