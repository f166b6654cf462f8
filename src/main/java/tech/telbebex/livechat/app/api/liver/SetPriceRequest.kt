/*
 * Carries the single price sent by setVideoPrice and setVoicePrice.
 */
package tech.telbebex.livechat.app.api.liver

data class SetPriceRequest(
    val price: Int
)
