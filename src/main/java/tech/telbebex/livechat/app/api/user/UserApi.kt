/*
 * Declares the user endpoints as a Retrofit service in which every call is a suspend POST and any
 * request object is serialized as the body. Single-object calls return a Response wrapper. List
 * queries send a PageRequest carrying a UserQuery and get back a PageResponse of items. Several
 * calls, such as getProfile, getMyPhoto and signOut, take no argument at all, so the server must
 * identify the account without a request body.
 */
package tech.telbebex.livechat.app.api.user

import retrofit2.http.Body
import retrofit2.http.POST

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.Liver

interface UserApi {
    @POST("user/get")
    suspend fun get(@Body request: GetRequest): Response<User>

    @POST("user/getBase")
    suspend fun getBase(@Body request: GetBaseRequest): Response<User>

    @POST("user/profiles")
    suspend fun queryUserProfiles(): Response<Profiles>

    @POST("user/getProfile")
    suspend fun getProfile(): Response<UserProfile>

    @POST("user/saveProfile")
    suspend fun saveProfile(@Body profile: UserProfile): Response<Any>

    @POST("user/resetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<Any>

    @POST("user/updatePassword")
    suspend fun updatePassword(@Body request: UpdatePasswordRequest): Response<Any>

    @POST("user/signUp")
    suspend fun signUp(@Body flat: SignUpRequest): Response<User>

    @POST("user/signIn")
    suspend fun signIn(@Body request: SignInRequest): Response<User>

    /**
     * Paged search in which UserQuery has already routed the keyword into either its id or its
     * nickname field.
     */
    @POST("user/query")
    suspend fun query(@Body request: PageRequest<UserQuery>): PageResponse<List<User>>

    /**
     * Uses the liver path and reuses the UserQuery filter, but returns Liver items instead of
     * User.
     */
    @POST("liver/query")
    suspend fun queryLivers(@Body request: PageRequest<UserQuery>): PageResponse<List<Liver>>

    @POST("user/queryRecentBoys")
    suspend fun queryRecentBoys(@Body request: PageRequest<UserQuery>): PageResponse<List<User>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL.
     */
    @POST("/user/saveMyVideo")
    suspend fun saveMyVideo(@Body video: String): Response<Any>

    @POST("user/getMyPhoto")
    suspend fun getMyPhoto(): Response<List<Photo>>

    @POST("user/saveMyPhoto")
    suspend fun saveMyPhoto(@Body photos: List<Photo>): Response<Any>

    @POST("user/getHomeData")
    suspend fun getHomeData(@Body request: GetHomeDataRequest): Response<HomeData>

    @POST("user/toggleReceiveVideo")
    suspend fun toggleReceiveVideo(@Body request: ToggleReceiveRequest): Response<Any>

    @POST("user/toggleReceiveVoice")
    suspend fun toggleReceiveVoice(@Body request: ToggleReceiveRequest): Response<Any>

    @POST("user/toggleReceiveChat")
    suspend fun toggleReceiveChat(@Body request: ToggleReceiveRequest): Response<Any>

    /**
     * Opening and closing teen mode share one request type and differ only in the path.
     */
    @POST("user/openTeenMode")
    suspend fun queryOpenTeenMode(@Body request: TheenModePassQuery): Response<Any>

    @POST("user/closeTeenMode")
    suspend fun queryCloseTeenMode(@Body request: TheenModePassQuery): Response<Any>

    @POST("user/signOut")
    suspend fun signOut(): Response<Any>

    @POST("user/delete")
    suspend fun delete(): Response<Any>

    @POST("sensitiveword/verify")
    suspend fun querySensitivewordVerify(@Body request: VerifyWordQuery): Response<Any>
}
