/*
 * Shows the blacklist. It binds the title, links the refresh layout to the view model, and lists
 * viewModel.items with the item_black_list row, passing each row a user and this activity. The
 * list loads once during initViews. After that, it refreshes each time the view model's one-shot
 * result reports protocol 1.
 */
package tech.telbebex.livechat.app.other

import tech.telbebex.livechat.app.BR
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.DialogBinding
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.welcome.BlacklistLoadCoroutine
import app.welcome.BlacklistViewModel
import app.welcome.BlacklistViewModel.BlacklistRefreshCoroutine
import tech.telbebex.livechat.app.R
import app.ui.util.LogSink.Helpers as RefreshLayoutBinder

/**
 * 说明：黑名单
 */
class BlacklistActivity : BaseActivity<BlacklistViewModel, DialogBinding>() {

    override fun getViewModelClass() = BlacklistViewModel::class.java

    override fun getLayoutId() = R.layout.activity_black_list

    override fun initViews() {
        binding.setViewModel(TitleBarParams(title = "黑名单"))
        RefreshLayoutBinder.observeViewModel(binding.refreshListBinding.refreshLayout, viewModel, this)

        binding.refreshListBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter reads viewModel.items directly, so any load or refresh that changes that
        // list changes the rows shown.
        binding.refreshListBinding.recyclerView.adapter = LiveListAdapter(this, viewModel.items, R.layout.item_black_list, BR.user, BR.activity, this)

        // Later reloads come only from the result observer below.
        viewModel.load(loadingFunction = BlacklistLoadCoroutine(viewModel))

        // 操作成功后刷新列表
        viewModel.oneShotResultLiveData.observe(this) {
            if (it.protocol == 1) {
                viewModel.refresh(BlacklistRefreshCoroutine(viewModel))
            }
        }
    }
}
