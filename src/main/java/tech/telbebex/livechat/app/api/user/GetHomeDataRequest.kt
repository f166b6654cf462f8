/*
 * Request value carrying one userId, which may be omitted at construction.
 */
package tech.telbebex.livechat.app.api.user

data class GetHomeDataRequest(
    val userId: String = ""
)
