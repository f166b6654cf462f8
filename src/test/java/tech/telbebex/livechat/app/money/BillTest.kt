/*
 * Drives the bill screen end to end. A paid deposit and a completed daily check-in give records of
 * two kinds. Clearing empties only the tab in view, and a reopened screen still lacks the deposit
 * while the task record stays.
 */
package tech.telbebex.livechat.app.money

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.money.DepositRequest
import tech.telbebex.livechat.app.api.other.Task

@RunWith(AppTestRunner::class)
class BillTest {
    @Test
    fun billsArePagedPerTypeAndClearingEmptiesOnlyTheCurrentTab() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        runBlocking {
            // The deposit order is created through the app's API and then paid by the admin
            // endpoint using its trade number, so a deposit record exists before the screen opens.
            Backend.admin("pay?orderId=" + ApiProvider.moneyApi.depositRequest(DepositRequest(1, 1)).data!!.tradeNo)
            ApiProvider.moneyApi.completeTask(Task(1, 1, "每日签到", 1))
        }
        d.open(BillActivity::class.java, "我的", "账单明细")
        assertTrue(d.settle { d.dump().contains("充值 60金币") && d.dump().contains("每日签到") })
        d.click("清空记录")
        assertTrue(d.settle { !d.dump().contains("充值 60金币") })
        assertTrue(d.dump().contains("每日签到"))
        d.top.finish()
        d.open(BillActivity::class.java, "账单明细")
        assertTrue(d.settle { d.dump().contains("每日签到") })
        assertFalse(d.dump().contains("充值 60金币"))
    }
}
