/*
 * Request body that pairs a sentence for the sensitive-word check with a numeric data value.
 */
package tech.telbebex.livechat.app.api.user

class VerifyWordQuery(var sentence: String = "", var data: Long = 0) {
    companion object {
        // 活跃用户
        const val TYPE_ACTIVE = 1

        // 附近用户
        const val TYPE_NEARBY = 2
    }
}
