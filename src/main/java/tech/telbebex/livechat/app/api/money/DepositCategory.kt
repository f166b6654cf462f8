/*
 * Groups deposit items under a category type and name; pos is mutable state that defaults to 0.
 */
package tech.telbebex.livechat.app.api.money

data class DepositCategory(
    val type: Int = TYPE_VIP,
    val name: String,
    val items: List<DepositItem>,
    var pos: Int = 0
) {
    companion object {
        const val TYPE_VIP = 1
        const val TYPE_COIN = 2
        const val TYPE_VIP_ONLY = 3
    }

    /**
     * Clears every selected item, then marks only the first item whose name matches, so an
     * unmatched item leaves none selected.
     */
    fun select(item: DepositItem) {
        items.filter { it.selected }.forEach { it.selected = false }
        items.find { it.name == item.name }?.selected = true
    }

}
