/*
 * Request body carrying only the id of the appointment to join.
 */
package tech.telbebex.livechat.app.api.call

data class AppointJoinRequest(
    val id: Long,
)
