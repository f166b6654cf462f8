/*
 * Shows one deposit category of the activity-scoped DepositViewModel in a two-column grid. A click
 * marks that item selected and every other item, in all categories, unselected, stores it as
 * selectedItem and posts it to itemLiveData. Each fragment observing that LiveData then reloads
 * its list from the shared config and redraws.
 */
package app.money

import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModel
import app.base2.BaseViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.binding2.RecyclerBinding2
import app.call.home.SpaceItemDecoration
import app.common.model.BindingListAdapter
import app.util.UiUtils
import timber.log.Timber
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.money.DepositItem

class DepositFragment : BaseFragment<BaseViewModel, RecyclerBinding2>() {

    /**
     * Scoped to the activity, so all deposit tabs share one config and one itemLiveData.
     */
    private lateinit var activityVm: DepositViewModel

    private var depositType: Int = 2

    private lateinit var adapter: BindingListAdapter<DepositItem>

    private val depositItems = ArrayList<DepositItem>()

    override fun initViews() {
        // Bundle.getInt yields 2 when the type key is absent.
        this.depositType = requireArguments().getInt("type", 2)
        activityVm = ViewModelProvider(requireActivity(), BaseViewModelFactory)[DepositViewModel::class.java]
        val items = activityVm.depositConfig.categories.find { it.type == depositType }?.items

        // With no matching category the fragment returns before creating the adapter or the
        // observer, so the grid stays empty.
        if (items == null) {
            UiUtils.showToastWithDefaultDuration("无效的充值商品分类")
            Timber.d("无效的充值商品分类, type:%d", depositType)
            return
        }

        depositItems.clear()
        depositItems.addAll(items)

        adapter = BindingListAdapter(depositItems, R.layout.item_deposit, BR.depositItem)
        adapter.onItemClickListener = { _, position ->

            val clickItem = depositItems[position]
            activityVm.selectedItem = clickItem
            // only the clicked item of this category stays selected
            activityVm.depositConfig.categories.forEach {category ->
                category.items.forEachIndexed { index, item ->
                    item.selected = (category.type == depositType && clickItem.id == item.id)
                }
            }
            activityVm.itemLiveData.postValue(activityVm.selectedItem)
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(UiUtils.dpFloatToPx(4.5f), 0, UiUtils.dpFloatToPx(4.5f), UiUtils.dpToPx(9)))
        binding.recyclerView.adapter = adapter

        // Null values are skipped, and LiveData also replays the last selection when a new view
        // starts observing.
        activityVm.itemLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            depositItems.clear()
            // Reloads from the config rather than from the posted item, because the selected flags
            // live on the config's items.
            depositItems.addAll(activityVm.depositConfig.categories.find { it.type == depositType }?.items!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_deposit
    }

    override fun releaseResources() {
    }
}
