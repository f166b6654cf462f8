/*
 * Payment channel for deposits; by default the type is TYPE_KEFU, the id is 0 and the name is
 * empty.
 */
package tech.telbebex.livechat.app.api.money

data class DepositChannel(
    val type: Int = TYPE_KEFU,
    val id: Long = 0,
    val name: String = ""
) {
    companion object {
        const val TYPE_ALIPAY = 1
        const val TYPE_WEIXIN = 2
        const val TYPE_KEFU = 3
    }
}
