/*
 * Request body holding one user id, empty by default.
 */
package tech.telbebex.livechat.app.api.social

data class WatchCreateRequest(
    val userId: String = ""
)
