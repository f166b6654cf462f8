/*
 * Shows a two-column grid from LiverViewModel and decides whether an ad banner appears with it.
 * The showAds flag and the ads copy of AppData.ads are recomputed each time items change and each
 * time the activity-scoped AppConfigViewModel posts result code 2. After each recompute the
 * fragment passes itself to binding.setViewModel, so the binding receives the new values.
 * Pull-to-refresh starts the ads query and the list request together.
 */
package app.call.home

import tech.telbebex.livechat.app.BR
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.YouthBannerBinding
import app.common.model.LiveListAdapter
import app.ui.util.LogSink
import app.util.UiUtils
import tech.telbebex.livechat.app.api.other.Ad
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.R

class TabChatFragment : BaseFragment<LiverViewModel, YouthBannerBinding>() {
    val ads = ArrayList<Ad>()
    var showAds = false
    lateinit var appConfigViewModel: AppConfigViewModel

    override fun getViewModelClass() = LiverViewModel::class.java

    override fun initViews() {
        // Built from the activity, so every fragment of that activity gets the same
        // AppConfigViewModel instance.
        appConfigViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory).get(AppConfigViewModel::class.java)
        viewModel.page = requireArguments().getInt("type")

        LogSink.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.refreshLayout.setOnRefreshListener {
            appConfigViewModel.launchWithLoading(false, QueryAdsCoroutine(appConfigViewModel))
            viewModel.initRequest()
        }


        val hPadding = UiUtils.dpFloatToPx(5.5f)
        val vPadding = UiUtils.dpToPx(11)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(hPadding, 0, hPadding, vPadding))
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        binding.recyclerView.adapter = LiveListAdapter(viewLifecycleOwner, viewModel.items, R.layout.layout_liver_item, BR.liver, BR.activity, this)
        viewModel.items.observe(viewLifecycleOwner) {
            val currentUser = AppData.currentUser!!
            // Ads show only for male users on page 1 with at least one ad; a male user on page 2
            // gets false.
            showAds = currentUser.isMale && viewModel.page == 1 && AppData.ads.isNotEmpty()
            // Cleared before copying so repeated emissions do not duplicate entries.
            ads.clear()
            ads.addAll(AppData.ads)
            binding.setViewModel(this)
        }

        appConfigViewModel.oneShotResultLiveData.observe(viewLifecycleOwner) { response ->
            if (response.protocol == 2) {
                showAds = AppData.currentUser!!.isMale && viewModel.page == 1 && AppData.ads.isNotEmpty()
                ads.clear()
                ads.addAll(AppData.ads)
                binding.setViewModel(this)
            }
        }
        viewModel.load()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_liver_list
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
