/*
 * Lists who visited a user's page. The view model's items feed a LiveListAdapter built with the
 * item_visitor layout, and LogSink.observeViewModel links the refresh layout to the view model.
 * The first fetch starts at the end of initViews.
 */
package tech.telbebex.livechat.app.social

import tech.telbebex.livechat.app.BR
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.GalleryBinding4
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.social.VisitorUserFetch
import app.social.VisitorViewModel
import app.ui.util.LogSink
import tech.telbebex.livechat.app.R

/**
 * The visitors of a user's page (extra "userId"), paged.
 */
class VisitorActivity : BaseActivity<VisitorViewModel, GalleryBinding4>() {

    override fun getLayoutId() = R.layout.activity_smart_refresh

    override fun getViewModelClass() = VisitorViewModel::class.java

    override fun initViews() {
        binding.setBalance(TitleBarParams(title = "访客记录"))
        // Hooked up before the first fetch, so the fetch's loading and refresh state reaches the
        // refresh layout.
        LogSink.observeViewModel(binding.bindingInner.refreshLayout, viewModel, this)
        binding.bindingInner.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.bindingInner.recyclerView.adapter = LiveListAdapter(this, viewModel.items, R.layout.item_visitor, BR.visitor)
        // A missing "userId" extra becomes the empty string, which is passed to VisitorUserFetch
        // unchanged.
        viewModel.launchWithLoading(block = VisitorUserFetch(viewModel, intent.getStringExtra("userId") ?: ""))
    }
}
