/*
 * Shows a two-column grid of list entries from LiverViewModel and reloads it on pull-to-refresh.
 * initViews uses the "type" argument as the view model's page, links the refresh layout to the
 * view model through LogSink, adds spacing, and binds a LiveListAdapter to viewModel.items before
 * calling load.
 */
package app.call.home

import tech.telbebex.livechat.app.BR
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseFragment
import app.binding2.RefreshListBinding3
import app.common.model.LiveListAdapter
import app.ui.util.LogSink
import app.util.UiUtils
import tech.telbebex.livechat.app.R

class LiverListFragment : BaseFragment<LiverViewModel, RefreshListBinding3>() {
    override fun getViewModelClass() = LiverViewModel::class.java

    override fun initViews() {
        // requireArguments throws if the fragment was created without arguments, and a missing
        // "type" key makes getInt return 0.
        viewModel.page = requireArguments().getInt("type")

        LogSink.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.initRequest()
        }

        val hPadding = UiUtils.dpFloatToPx(5.5f)
        val vPadding = UiUtils.dpToPx(11)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(hPadding, 0, hPadding, vPadding))
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        binding.recyclerView.adapter = LiveListAdapter(viewLifecycleOwner, viewModel.items, R.layout.layout_liver_girl, BR.liver, BR.activity, this)

        viewModel.load()
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_liver_girl
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
