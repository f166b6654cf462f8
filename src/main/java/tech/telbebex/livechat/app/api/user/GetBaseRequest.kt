/*
 * Immutable request value carrying a single required userId string.
 */
package tech.telbebex.livechat.app.api.user

data class GetBaseRequest(
    val userId: String
)
