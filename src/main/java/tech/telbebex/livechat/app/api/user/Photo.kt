/*
 * Holds a photo's image URL, its cover flag and a state taken from the companion constants.
 */
package tech.telbebex.livechat.app.api.user

data class Photo(
    var imageUrl: String = "",
    var cover: Boolean = false, // 是否为封面图片
    val state: Int = STATE_NEW
) {

    companion object {
        const val STATE_NEW = 1
        const val STATE_OK = 2
        const val STATE_ERR = 3
    }

}
