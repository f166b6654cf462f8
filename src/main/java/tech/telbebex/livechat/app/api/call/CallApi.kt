/*
 * Declares Retrofit POST endpoints for call invites, keep-alive, video checks, paged call history
 * and clearing that history, plus creating, querying and joining appointments. Each is a suspend
 * function, so callers must run it inside a coroutine.
 */
package tech.telbebex.livechat.app.api.call

import retrofit2.http.Body
import retrofit2.http.POST
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

interface CallApi {
    @POST("call/invite")
    suspend fun invite(@Body req: InviteRequest): Response<Call>
    @POST("call/keepAlive")
    suspend fun keepAlive(@Body req: KeepAlive): Response<Any>
    @POST("call/checkVideo")
    suspend fun checkVideo(@Body req: VideoCallCheckRequest): Response<Any>
    /**
     * The paged history comes back as CallUser rows wrapped in PageResponse rather than Response.
     */
    @POST("call/queryCallUsers")
    suspend fun queryCallUsers(@Body req: PageRequest<Any>): PageResponse<List<CallUser>>
    @POST("call/clearCallUser")
    suspend fun clearCallUser(): Response<Any>


    @POST("appoint/create")
    suspend fun createAppoint(@Body req: AppointCreateRequest) : Response<Appoint>
    @POST("appoint/query")
    suspend fun queryAppoint(@Body req: PageRequest<Any>): PageResponse<List<Appoint>>
    @POST("appoint/join")
    suspend fun joinAppoint(@Body req: AppointJoinRequest): Response<Any>

}
