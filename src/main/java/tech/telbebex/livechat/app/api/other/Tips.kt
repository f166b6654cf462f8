/*
 * Holds a chat tip string, which is empty when not supplied.
 */
package tech.telbebex.livechat.app.api.other

data class Tips(
    val chatTip: String = "" // 聊天提示
)
