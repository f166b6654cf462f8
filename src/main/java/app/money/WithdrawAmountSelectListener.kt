/*
 * Picker callback that writes the chosen withdraw amount into the activity's withdraw request and
 * rebinds the view model so the layout shows it.
 */
package app.money

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.money.WithdrawActivity
import tech.telbebex.livechat.app.app.AppData

class WithdrawAmountSelectListener(val activity: WithdrawActivity) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.viewModel.withdrawRequest.apply {
            // Only options1 is used, as an index into withdrawAmounts. An index outside the list
            // throws.
            amount = AppData.appConfig!!.withdrawConfig.withdrawAmounts[options1]
        }
        activity.binding.setWalletViewModel(activity.viewModel)
    }
}
