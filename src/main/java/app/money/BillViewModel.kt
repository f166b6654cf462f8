/*
 * Loads bill records through the PageViewModel request helper, building each BillQuery from page.
 * It also clears records when a ClearBillRecordEvent with a matching billType arrives. initData,
 * initRequest and load differ only in which request mode they call: loadMore, refresh or load.
 */
package app.money

import app.base2.PageViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.money.BillQuery
import tech.telbebex.livechat.app.api.money.RecordBill

class BillViewModel : PageViewModel<RecordBill, BillQuery>() {

    var page: Int = 1

    override fun registerEventBus() {
        // The flag is set before calling super, so it is already true while the base
        // implementation runs.
        eventBusRegistered = true
        super.registerEventBus()
    }

    override fun initData() {
        request.apply {
            // The query is rebuilt on every call, so a changed page value takes effect on the next
            // request.
            data = BillQuery(this@BillViewModel.page)
            loadMore {
                ApiProvider.moneyApi.queryBillRecord(request)
            }
        }
    }

    override fun initRequest() {
        request.apply {
            data = BillQuery(this@BillViewModel.page)
            refresh {
                ApiProvider.moneyApi.queryBillRecord(request)
            }
        }
    }

    fun load() {
        request.apply {
            data = BillQuery(this@BillViewModel.page)
            load {
                ApiProvider.moneyApi.queryBillRecord(request)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClearBillRecordEvent) {
        // Events for other values are ignored. For example, with page 1 an event with billType 2
        // does nothing.
        if (event.billType == page) {
            val billQuery = BillQuery(page)
            launchWithLoading {

                val clearBillRecord = ApiProvider.moneyApi.clearBillRecord(billQuery)
                if (clearBillRecord.isSuccess) {
                    // The list is reloaded only after a successful clear. A failed clear leaves
                    // the shown records unchanged.
                    load()
                }
                // The response is the lambda's result and is handed back to launchWithLoading.
                clearBillRecord
            }
        }
    }
}
