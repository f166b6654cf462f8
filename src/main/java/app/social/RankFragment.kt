/*
 * Shows one ranking list in a RecyclerView for a type and subtype passed through the fragment
 * arguments. newInstance stores the query, initViews reads it back, starts the view model query
 * under a loading indicator, and refreshes the list when the view model reports protocol 1.
 */
package app.social

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.common.model.BindingListAdapter
import app.binding2.ListBaseBinding2
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.social.Rank
import tech.telbebex.livechat.app.api.social.RankQuery

class RankFragment : BaseFragment<RankViewModel, ListBaseBinding2>() {

    private lateinit var adapter: BindingListAdapter<Rank>

    override fun getLayoutId(): Int {
        return R.layout.tab_rank
    }

    companion object {
        /**
         * The "type" and "subType" keys must match the keys read back in initViews.
         */
        fun newInstance(param: RankQuery): RankFragment {
            val fragment = RankFragment()
            val args = Bundle()
            args.putInt("type", param.type)
            args.putInt("subType", param.subType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        // The adapter reads viewModel.otherRanks directly, so it only shows new data after
        // notifyDataSetChanged is called.
        adapter = BindingListAdapter(viewModel.otherRanks, R.layout.item_rank, BR.rank)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        // If the arguments or a key are missing, the value is 0, so a bare RankFragment() queries
        // RankQuery(0, 0).
        val type = arguments?.getInt("type", 0) ?: 0
        val subType = arguments?.getInt("subType", 0) ?: 0
        val query = RankQuery(type, subType)

        viewModel.launchWithLoading {

            viewModel.query(query)

        }

        binding!!.setListModel(viewModel)

        viewModel.oneShotResultLiveData.observe(viewLifecycleOwner) {

            // Only protocol 1 redraws the list and rebinds the model. Other protocols are ignored.
            when (it.protocol) {
                1 -> {
                    adapter.notifyDataSetChanged()
                    binding!!.setListModel(viewModel)
                }
            }

        }


    }

    override fun getViewModelClass(): Class<RankViewModel> {
        return RankViewModel::class.java
    }

    override fun releaseResources() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
