/*
 * Selects which liver list queryLivers returns through type, using the companion codes 1 to 6.
 */
package tech.telbebex.livechat.app.api.liver

data class LiverQuery (
    var type: Int,
) {
    companion object {
        // 推荐
        const val TYPE_RECOMMENDED = 1

        // 活跃
        const val TYPE_ACTIVE = 2

        // 最近
        const val TYPE_RECENT = 3

        // 附近
        const val TYPE_NEARBY = 4

        // 关注
        const val TYPE_FOLLOW = 5

        // 女主播
        const val TYPE_LIVER_GIRL = 6
    }
}
