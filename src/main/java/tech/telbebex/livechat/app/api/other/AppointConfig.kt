/*
 * Holds appointment prices per call type, a voice switch and a validity window; defaults give VIP
 * callers lower rates.
 */
package tech.telbebex.livechat.app.api.other

data class AppointConfig(
    val ticketPrice: Int = 300,
    val videoPrice: Int = 150,
    val vipVideoPrice: Int = 120,
    val voicePrice: Int = 90,
    val vipVoicePrice: Int = 60,
    val enableVoice: Boolean = true, // 是否允许语音
    val validMinutes: Int = 180,    // 预约有效时间
)
