/*
 * Describes a gift with its price, media URLs and a flag for whether it is selected.
 */
package tech.telbebex.livechat.app.api.social

data class Gift(
    var id: Long = 0,
    var type: Int = 0,
    var name: String = "",
    var imageUrl: String = "",
    var svgaUrl: String = "",
    var price: Int = 0
) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var selected = false

    companion object {
        const val TYPE_DEFAULT = 0x01

        const val TYPE_WATCH = 0x02
    }
}
