/*
 * Pairs skin and shape settings with a named filter and its level.
 */
package tech.telbebex.livechat.app.api.other

/**
 * JvmOverloads lets Java callers omit the trailing filter arguments and get "origin" at level
 * zero.
 */
data class BeautySetting @JvmOverloads constructor(
    val skin: BeautySkin,
    val shape: BeautyShape,
    val filterName: String = "origin",
    val filterLevel: Float = 0f
)
