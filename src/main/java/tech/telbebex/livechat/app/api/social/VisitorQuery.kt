/*
 * Wrapped in a page request to list visitors by user id.
 */
package tech.telbebex.livechat.app.api.social

data class VisitorQuery(
    val userId: String = ""
)
