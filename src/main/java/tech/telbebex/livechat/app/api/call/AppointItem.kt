/*
 * One participant entry in Appoint.items, recording who joined, when, and optional user details.
 */
package tech.telbebex.livechat.app.api.call

import tech.telbebex.livechat.app.api.user.User
import java.util.Date

data class AppointItem(
    // ID
    var id: Long = 0,
    // 用户ID
    var userId: String = "",
    // 创建时间
    var createdAt: Date = Date(),
    // 用户
    var user: User? = null,
)
