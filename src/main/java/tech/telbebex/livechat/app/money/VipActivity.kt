/*
 * Shows the VIP membership screen using PrivacySettingsViewModel. Its privacyItems list feeds a
 * LiveListAdapter of VipItem rows, and each row also gets this activity. Data is reloaded through
 * vipLoadCoroutine on every resume, and a protocol 1 result binds the profile again.
 */
package tech.telbebex.livechat.app.money

import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.RecyclerBinding3
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.money.PrivacySettingsViewModel
import app.money.VipItem
import app.money.vipLoadCoroutine
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response

class VipActivity : BaseActivity<PrivacySettingsViewModel, RecyclerBinding3>() {

    override fun getLayoutId() = R.layout.activity_vip

    override fun getViewModelClass() = PrivacySettingsViewModel::class.java

    override fun initViews() {
        binding.setViewModel(TitleBarParams(
            title = "尊享会员",
            titleColor = R.color.colorWhite,
            showBackButton = true
        ))
        binding.setProfile(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The activity is passed as extra data under BR.activity, so each item layout can call
        // back into it.
        adapter = LiveListAdapter(
            this,
            viewModel.privacyItems,
            layoutId = R.layout.item_vip,
            variableId = BR.vip,
            extraVariableId = BR.activity,
            extraData = this
        )
        binding.recyclerView.adapter = adapter
        // The list sits inside a scrolling parent, so nested scrolling is turned off and the
        // view's size is treated as fixed.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setNestedScrollingEnabled(false)

        viewModel.oneShotResultLiveData.observe(this) { result ->
            when ((result as Response).protocol) {
                1 -> {
                    binding.setProfile(viewModel)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page reloads each time the user returns to it.
        viewModel.launchWithLoading { vipLoadCoroutine(viewModel) }
    }

    lateinit var adapter: LiveListAdapter<VipItem>

}
