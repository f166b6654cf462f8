/*
 * Body of a gift send call; gift is required, count defaults to zero.
 */
package tech.telbebex.livechat.app.api.social

data class SendGiftRequest(
    val type: Int = 1,
    val bizId: Long = 0,
    val userId: String = "",
    val gift: Gift,
    val count: Int = 0
)
