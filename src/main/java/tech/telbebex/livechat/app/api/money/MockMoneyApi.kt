/*
 * Implements MoneyApi by passing every call, unchanged, to the MoneyApi given to the constructor,
 * and adds no mock data of its own. Each override awaits the matching suspend function on the
 * wrapped instance and returns its Response or PageResponse as it is. Errors and exceptions from
 * the inner API therefore reach the caller untouched. It keeps no state besides the wrapped
 * instance, so call order matters only as much as it does for that instance.
 */
package tech.telbebex.livechat.app.api.money

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Task

/**
 * Because it implements the same interface, it can stand in wherever a MoneyApi is expected. Any
 * method added to MoneyApi needs a matching override here, or this class no longer compiles.
 */
class MockMoneyApi(private val moneyApi: MoneyApi) : MoneyApi {

    override suspend fun applySociaty(apply: SociatyApply): Response<Any> {
        return moneyApi.applySociaty(apply)
    }

    override suspend fun clearBillRecord(query: BillQuery): Response<Any> {
        return moneyApi.clearBillRecord(query)
    }

    override suspend fun completeTask(task: Task): Response<Any> {
        return moneyApi.completeTask(task)
    }

    /**
     * The order comes straight from the inner call; nothing is created or cached here.
     */
    override suspend fun depositRequest(request: DepositRequest): Response<DepositOrder> {
        return moneyApi.depositRequest(request)
    }

    override suspend fun exchangePointItem(item: PointItem): Response<Any> {
        return moneyApi.exchangePointItem(item)
    }

    override suspend fun getSociatyApply(): Response<SociatyApply> {
        return moneyApi.getSociatyApply()
    }

    override suspend fun getVipSettings(): Response<VipSettings> {
        return moneyApi.getVipSettings()
    }

    override suspend fun getWithdrawData(): Response<WithdrawData> {
        return moneyApi.getWithdrawData()
    }

    override suspend fun getWithdrawProfile(): Response<WithdrawProfile> {
        return moneyApi.getWithdrawProfile()
    }

    /**
     * Page number and size in the PageRequest pass through untouched, so the paging rules are
     * those of the inner API.
     */
    override suspend fun queryBillRecord(request: PageRequest<BillQuery>): PageResponse<List<RecordBill>> {
        return moneyApi.queryBillRecord(request)
    }

    override suspend fun queryDepositChannel(): Response<List<DepositChannel>> {
        return moneyApi.queryDepositChannel()
    }

    override suspend fun queryDepositConfig(): Response<DepositConfig> {
        return moneyApi.queryDepositConfig()
    }

    override suspend fun queryPointItems(request: PageRequest<Any>): PageResponse<List<PointItem>> {
        return moneyApi.queryPointItems(request)
    }

    override suspend fun queryTask(): Response<List<Task>> {
        return moneyApi.queryTask()
    }

    override suspend fun queryWithdraw(request: PageRequest<Any>): PageResponse<List<WithdrawRecord>> {
        return moneyApi.queryWithdraw(request)
    }

    override suspend fun saveVipSettings(settings: VipSettings): Response<Any> {
        return moneyApi.saveVipSettings(settings)
    }

    override suspend fun withdraw(request: WithdrawRequest): Response<Any> {
        return moneyApi.withdraw(request)
    }

    override suspend fun withdrawBind(request: WithdrawBindRequest): Response<Any> {
        return moneyApi.withdrawBind(request)
    }

}
