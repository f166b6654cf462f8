/*
 * Gift details for chat; count defaults to 1, and getCounStr renders 3 as "x3".
 */
package tech.telbebex.livechat.app.api.chat

/**
 * Body of a protocol 7 (gift) message.
 */
data class GiftRecordMessage(
    var name: String = "",
    var imageUrl: String = "",
    var count: Int = 1,
    var svgaUrl: String? = null
) {
    fun getCounStr(): String = "x$count"
}
