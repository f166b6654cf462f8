/*
 * Lists call records in a refreshable list and loads them again whenever the activity-wide
 * MainNavChatViewModel reports a cleared history.
 */
package app.social.chat

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.RefreshListBinding2
import app.common.model.LiveListAdapter
import app.ui.util.LogSink
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R

/**
 * The 通话 tab: the call records, newest first; MainNavChatFragment's clear reloads them.
 */
class CallRecordFragment : BaseFragment<CallRecordViewModel, RefreshListBinding2>() {

    override fun getViewModelClass(): Class<CallRecordViewModel> = CallRecordViewModel::class.java

    override fun getLayoutId(): Int = R.layout.layout_smart_refresh

    override fun initViews() {
        LogSink.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = LiveListAdapter(viewLifecycleOwner, viewModel.items, R.layout.item_call_record, BR.callUser)

        // Scoped to the activity, so this is the same instance that the activity's other fragments
        // get, and its results reach all of them.
        val mainNavChatViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory)[MainNavChatViewModel::class.java]
        // Observing with viewLifecycleOwner drops this observer together with the view, so a
        // recreated view does not stack a second reload.
        mainNavChatViewModel.callClearResult.observe(viewLifecycleOwner) { viewModel.initRequest() }
        viewModel.initRequest()
    }
}
