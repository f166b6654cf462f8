/*
 * Query parameters for gifts: a user id, a received flag and a dynamic id, all defaulting to empty
 * or zero.
 */
package tech.telbebex.livechat.app.api.social

data class GiftQuery(
    val userId: String = "",
    val received: Boolean = false,
    val dynamicId:Long=0
)
