/*
 * Handles a picker selection by storing the chosen withdraw bank on the activity's view model
 * request, then rebinding the view model so the layout shows it.
 */
package app.money

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.WithdrawBindActivity

/**
 * 选择银行
 */
class BankSelectListener(private val activity: WithdrawBindActivity) : OnOptionsSelectListener {

    override fun onOptionsSelect(index: Int, option2: Int, option3: Int, v: View) {
        val appConfig = AppData.appConfig!!
        // Only the first column index is used; it must lie within withdrawBanks, and a null
        // appConfig throws.
        activity.viewModel.withdrawRequest.bank = appConfig.withdrawConfig.withdrawBanks[index]
        activity.binding.setViewModel(activity.viewModel)
    }
}
