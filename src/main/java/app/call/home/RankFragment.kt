/*
 * Shows a ranking list for the type held in RankViewModel. loadRank queries the social API,
 * numbers the entries, splits them into the first three and the rest, then signals through
 * oneShotResultLiveData. Observers on that LiveData attach a BindingListAdapter over otherRanks
 * and bind the view model. The chosen type is also pushed into an activity-scoped
 * RankTypeViewModel. initViews must run before onTypeSelected because it sets the lateinit
 * mainNavHomeViewModel.
 */
package app.call.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.ChooserBinding
import app.common.model.BindingListAdapter
import timber.log.Timber
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Rank
import tech.telbebex.livechat.app.api.social.RankQuery
import tech.telbebex.livechat.app.app.AppData

class RankFragment : BaseFragment<RankViewModel, ChooserBinding>() {
    lateinit var mainNavHomeViewModel: RankTypeViewModel
    lateinit var adapter: BindingListAdapter<Rank>
    /**
     * Sent as subType with every rank query; this class never changes it.
     */
    var subType = 5
    /**
     * Holds the newest query so loadRank can drop responses to superseded requests.
     */
    lateinit var param: RankQuery
    /**
     * Records the type in both view models, reloads, and adds an observer that rebuilds the
     * adapter when the result arrives.
     */
    fun onTypeSelected(type: Int) {
        viewModel.type = type
        mainNavHomeViewModel.rankType.setValue(type)
        loadRank()

        viewModel.oneShotResultLiveData.observe(viewLifecycleOwner) { data ->
            adapter = BindingListAdapter(
                items = viewModel.otherRanks,
                layoutId = R.layout.item_week_rank,
                variableId = BR.rank
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
        }
    }


    fun loadRank() {
        param = RankQuery()
        param.type = viewModel.type
        param.subType = subType
        // Captured locally so the response handler can tell whether a newer loadRank call replaced
        // param meanwhile.
        val rankQuery = param
        viewModel.launchWithLoading {
            val rep = ApiProvider.socialApi.queryRank(rankQuery)
            // Only the latest request updates the lists; an older response arriving after a type
            // switch is ignored.
            if (rep.isSuccess() && rankQuery === param) {
                // Cleared first so repeated loads replace the lists rather than append to them.
                viewModel.topRanks.clear()
                viewModel.otherRanks.clear()
                Timber.d("2------${rep}----------")
                var items = rep.data!!.toMutableList()

                // Ranks are 1-based list positions, e.g. the fourth entry gets rank 4.
                items.forEachIndexed { index, i ->
                    i.rank = index + 1
                    i.type = rankQuery.type
                }


                if (items.isNotEmpty()) {
                    items.find { it.user.id == AppData.currentUser!!.id }
                    //前3直接显示
                    viewModel.topRanks.add(items[0]) //第一
                    // With 5 items, topRanks gets ranks 1–3 and otherRanks ranks 4–5; with 2
                    // items, topRanks gets both and otherRanks stays empty.
                    if (items.size >= 2) {
                        viewModel.topRanks.add(items[1]) //第二
                    }
                    if (items.size >= 3) {
                        viewModel.topRanks.add(items[2]) //第三
                        //后面紧接着显示
                        viewModel.otherRanks.addAll(items.subList(3, items.size))
                    }
                }
                Timber.d(viewModel.otherRanks.toString())

                // The posted value is only a signal; observers read the lists directly.
                viewModel
                    .oneShotResultLiveData
                    .postValue(Response.protocol(1))
            }
            rep
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_week_list

    override fun getViewModelClass(): Class<RankViewModel> {
        return RankViewModel::class.java
    }

    override fun initViews() {
        // Activity-scoped, so this instance is shared with other fragments of the same activity.
        mainNavHomeViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory)
            .get(RankTypeViewModel::class.java)

        loadRank()

        viewModel.oneShotResultLiveData.observe(viewLifecycleOwner) { response ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
            binding.setFragment(this)
            adapter = BindingListAdapter(
                viewModel.otherRanks,
                R.layout.item_week_rank,
                BR.rank
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {
    }

}
