/*
 * Carries one flag, enableMale, which is false when not supplied.
 */
package tech.telbebex.livechat.app.api.liver

data class LiverConfig(
    // 是否开启男主播
    val enableMale: Boolean = false,
)
