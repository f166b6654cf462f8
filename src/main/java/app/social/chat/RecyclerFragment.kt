/*
 * A fragment that shows the follow view model's items as a list inside a refresh layout. It wires
 * the adapter and refresh observation first, then starts the first load with
 * LoadFollowUsersCoroutine.
 */
package app.social.chat

import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.binding2.RefreshListBinding2
import app.common.model.LiveListAdapter
import app.ui.util.LogSink
import tech.telbebex.livechat.app.R

class RecyclerFragment: BaseFragment<FollowViewModel, RefreshListBinding2>() {

    override fun getViewModelClass(): Class<FollowViewModel> = FollowViewModel::class.java

    override fun getLayoutId(): Int =  R.layout.layout_smart_refresh


    override fun initViews() {
        val adapter = LiveListAdapter(
            this,
            viewModel.items,
            R.layout.item_follow,
            48,
            20,
            this
        )

        // The observation is scoped to viewLifecycleOwner, so it ends when the view is destroyed,
        // not the fragment.
        LogSink.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)

        // LinearLayoutManager lays items out vertically by default.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Load initial data
        viewModel.load(loadingFunction = LoadFollowUsersCoroutine(viewModel))
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
