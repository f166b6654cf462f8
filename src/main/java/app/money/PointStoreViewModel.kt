/*
 * Paged view model for point items. initRequest refreshes the list and initData loads more, and
 * both query with the same inherited request object.
 */
package app.money

import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.money.PointItem

class PointStoreViewModel : PageViewModel<PointItem, Any>() {

    override fun initRequest() {
        refresh { ApiProvider.moneyApi.queryPointItems(request) }
    }

    override fun initData() {
        loadMore { ApiProvider.moneyApi.queryPointItems(request) }
    }
}
