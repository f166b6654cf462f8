package tech.telbebex.livechat.app.api.call

import q.m0.a
import q.m0.l_2
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

/**
 * Every method is suspend, so it must be called from a coroutine.
 */
interface CallApi {
    @l_2("call/invite")
    suspend fun invite(@a req: InviteRequest): Response<Call>
    @l_2("call/keepAlive")
    suspend fun keepAlive(@a req: KeepAlive): Response<Any>
    @l_2("call/checkVideo")
    suspend fun checkVideo(@a req: VideoCallCheckRequest): Response<Any>
    /**
     * Paged, unlike the single-object calls above.
     */
    @l_2("call/queryCallUsers")
    suspend fun queryCallUsers(@a req: PageRequest<Any>): PageResponse<List<CallUser>>
    @l_2("call/clearCallUser")
    suspend fun clearCallUser(): Response<Any>


    @l_2("appoint/create")
    suspend fun createAppoint(@a req: AppointCreateRequest) : Response<Appoint>
    @l_2("appoint/query")
    suspend fun queryAppoint(@a req: PageRequest<Any>): PageResponse<List<Appoint>>
    @l_2("appoint/join")
    suspend fun joinAppoint(@a req: AppointJoinRequest): Response<Any>

}
