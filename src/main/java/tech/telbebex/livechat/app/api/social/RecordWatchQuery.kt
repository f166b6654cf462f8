/*
 * Wrapped in a page request to list watch records by user id.
 */
package tech.telbebex.livechat.app.api.social

data class RecordWatchQuery(
    val userId: String = ""
)
