/*
 * Suspend callable that asks the point-item API for one page. It uses the view model's shared
 * request object, so whatever that request holds decides the page.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.money.PointItem

/**
 * 以分页数据的方式读取积分项
 */
class LoadPointItemsFunction(private val viewModel: PointStoreViewModel) : suspend () -> PageResponse<List<PointItem>> {

    override suspend fun invoke(): PageResponse<List<PointItem>> {
        return ApiProvider.moneyApi.queryPointItems(viewModel.request)
    }
}
