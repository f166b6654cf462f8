/*
 * Query carrying a bill type, one of the four TYPE_ constants below.
 */
package tech.telbebex.livechat.app.api.money

data class BillQuery(val type: Int) {
    companion object {
        const val TYPE_COIN = 1
        const val TYPE_MONEY = 2
        const val TYPE_POINT = 3
        const val TYPE_GOODS = 4
    }
}
