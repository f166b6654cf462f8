package tech.telbebex.livechat.app.me

import androidx.lifecycle.Observer
import com.bigkoo.pickerview.view.OptionsPickerView
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User
import app.base2.BaseActivity
import app.common.model.TitleBarParams
import app.binding2.PriceSettingsBinding
import app.profile.PriceSettingsViewModel

class PriceSettingsActivity : BaseActivity<PriceSettingsViewModel, PriceSettingsBinding>() {

    var opvVideoPrice: OptionsPickerView<String>?= null
    var opvVoicePrice: OptionsPickerView<String>?= null

    override fun getViewModelClass(): Class<PriceSettingsViewModel> =
        PriceSettingsViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_price_settings

    override fun initViews() {
        binding.setPriceConfig(TitleBarParams(title = "价格设置"))
        binding.setViewModel(viewModel)
        binding.setActivity(this)
        // Reassigns the view model on every currentUser emission so the bindings re-read the new
        // prices.
        viewModel.currentUser.observe(this, Observer<User?> {
            binding.setViewModel(viewModel)
        })
    }
}
