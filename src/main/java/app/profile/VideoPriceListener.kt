/*
 * Applies a chosen video price: the picked row index selects from the configured video prices, a
 * coroutine saves it, and the screen rebinds its view model.
 */
package app.profile

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.me.PriceSettingsActivity

class VideoPriceListener(val activity: PriceSettingsActivity) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {

        val vm = activity.viewModel

        vm.launchWithLoading(block = app.profile.SetVideoPriceCoroutine(vm,
            AppData.appConfig!!.videoPrices[options1]))

        activity.binding.setViewModel(activity.viewModel)
    }
}
