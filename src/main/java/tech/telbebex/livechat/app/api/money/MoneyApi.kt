/*
 * Declares the Retrofit endpoints for withdrawals, bills, point items, tasks, deposits, VIP
 * settings and the sociaty application. Every method is a suspend POST. Methods with a @Body
 * parameter send that object as the request body, and the others send no body. Results come
 * wrapped in Response, or in PageResponse for the three paged queries.
 */
package tech.telbebex.livechat.app.api.money

import retrofit2.http.Body
import retrofit2.http.POST

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Task

interface MoneyApi {

    @POST("money/getWithdrawProfile")
    suspend fun getWithdrawProfile(): Response<WithdrawProfile>

    @POST("money/withdrawBind")
    suspend fun withdrawBind(@Body request: WithdrawBindRequest): Response<Any>

    @POST("money/withdraw")
    suspend fun withdraw(@Body request: WithdrawRequest): Response<Any>

    /**
     * Sends a bare BillQuery without paging, unlike queryBillRecord, which wraps the same type in
     * a PageRequest.
     */
    @POST("money/clearBillRecord")
    suspend fun clearBillRecord(@Body query: BillQuery): Response<Any>

    @POST("money/queryBillRecord")
    suspend fun queryBillRecord(@Body request: PageRequest<BillQuery>): PageResponse<List<RecordBill>>

    @POST("money/queryWithdraw")
    suspend fun queryWithdraw(@Body request: PageRequest<Any>): PageResponse<List<WithdrawRecord>>

    /**
     * The path is singular (queryPointItem) although the method name is plural; the server only
     * sees the URL string.
     */
    @POST("money/queryPointItem")
    suspend fun queryPointItems(@Body request: PageRequest<Any>): PageResponse<List<PointItem>>

    @POST("money/exchangePointItem")
    suspend fun exchangePointItem(@Body item: PointItem): Response<Any>

    @POST("money/queryTask")
    suspend fun queryTask(): Response<List<Task>>

    @POST("money/completeTask")
    suspend fun completeTask(@Body task: Task): Response<Any>

    /**
     * These three use the deposit/ prefix rather than money/, so they resolve under a different
     * segment of the base URL.
     */
    @POST("deposit/queryConfig")
    suspend fun queryDepositConfig(): Response<DepositConfig>

    @POST("deposit/queryChannel")
    suspend fun queryDepositChannel(): Response<List<DepositChannel>>

    @POST("deposit/request")
    suspend fun depositRequest(@Body request: DepositRequest): Response<DepositOrder>

    /**
     * The VIP settings pair lives under its own vipSettings/ prefix.
     */
    @POST("vipSettings/get")
    suspend fun getVipSettings(): Response<VipSettings>

    @POST("vipSettings/save")
    suspend fun saveVipSettings(@Body settings: VipSettings): Response<Any>

    @POST("money/applySociaty")
    suspend fun applySociaty(@Body apply: SociatyApply): Response<Any>

    @POST("money/getSociatyApply")
    suspend fun getSociatyApply(): Response<SociatyApply>

    @POST("money/getWithdrawData")
    suspend fun getWithdrawData(): Response<WithdrawData>

}
