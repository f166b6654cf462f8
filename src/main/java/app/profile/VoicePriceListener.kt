/*
 * Applies a chosen voice price: the picked row index selects from the configured voice prices, a
 * coroutine saves it, and the screen rebinds its view model.
 */
package app.profile

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.me.PriceSettingsActivity

class VoicePriceListener(val activity: PriceSettingsActivity) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {

        val vm = activity.viewModel

        vm.launchWithLoading(block = app.profile.SetVoicePriceCoroutine(vm,
            AppData.appConfig!!.voicePrices[options1]))

        activity.binding.setViewModel(activity.viewModel)
    }
}
