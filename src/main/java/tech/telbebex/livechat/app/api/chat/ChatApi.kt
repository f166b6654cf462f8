/*
 * Declares Retrofit suspend endpoints for chat, each a POST to a path relative to the base URL:
 * paged queries of chat users and messages, marking read, clearing users or messages, and sending
 * or fetching group messages.
 */
package tech.telbebex.livechat.app.api.chat

import retrofit2.http.Body
import retrofit2.http.POST
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

interface ChatApi {
    @POST("chat/queryChatUsers")
    suspend fun queryChatUsers(@Body request: PageRequest<Any>): PageResponse<List<ChatUser>>

    @POST("chat/queryChatMessages")
    suspend fun queryChatMessages(@Body request: PageRequest<ChatMessageQuery>): PageResponse<List<ChatMessage>>

    @POST("chat/markRead")
    suspend fun markRead(@Body request: MarkReadRequest): Response<Any>

    @POST("chat/clearChatUser")
    suspend fun clearChatUser(): Response<Any>

    @POST("chat/clearChatMessage")
    suspend fun clearChatMessage(@Body request: ClearChatMessageRequest): Response<Any>

    @POST("chat/sendGroupMessage")
    suspend fun sendGroupMessage(@Body request: GroupMessage): Response<Any>

    /**
     * Returns a plain Response holding a list rather than a PageResponse, so it takes no paging
     * request.
     */
    @POST("chat/queryGroupMessage")
    suspend fun queryGroupMessage(): Response<List<GroupMessage>>
}
