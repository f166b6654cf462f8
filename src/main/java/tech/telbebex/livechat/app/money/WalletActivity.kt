/*
 * Shows the wallet screen from the app config's withdraw settings and loads the withdraw profile
 * through WalletLoadCoroutine on every resume; a protocol 1 result binds that profile.
 */
package tech.telbebex.livechat.app.money

import app.base2.BaseActivity
import app.binding2.WithdrawBinding2
import app.common.model.TitleBarParams
import app.money.WalletLoadCoroutine
import app.money.WithdrawViewModel
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

class WalletActivity : BaseActivity<WithdrawViewModel, WithdrawBinding2>() {

    override fun getLayoutId() = R.layout.activity_wallet

    override fun getViewModelClass() = WithdrawViewModel::class.java

    override fun initViews() {

        binding.setViewModel(TitleBarParams(title = "钱包管理"))
        binding.setActivity(this)
        // Requires AppData.appConfig to be loaded already; a null config throws here.
        binding.setConfig(AppData.appConfig!!.withdrawConfig)

        viewModel.oneShotResultLiveData.observe(this) { result ->
            when ((result as Response).protocol) {
                1 -> {
                    binding.setProfile(viewModel.withdrawProfile)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, so the balance shown stays
        // current after leaving it.
        viewModel.launchWithLoading(block = WalletLoadCoroutine(viewModel))
    }

}
