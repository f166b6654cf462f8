/*
 * Runs the points-exchange screen. A RecyclerView shows PointItem rows backed by the activity's
 * own pointItems list. Selection and row separators are kept as flags on the items and changed in
 * place before the list is redrawn. Items arrive through viewModel.items after
 * LoadPointItemsFunction is started; a protocol 1 result reports a successful exchange and rebinds
 * the view model.
 */
package tech.telbebex.livechat.app.money

import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.common.model.BindingListAdapter
import app.common.model.TitleBarParams
import app.binding2.PointStoreBinding
import app.money.LoadPointItemsFunction
import app.money.PointStoreViewModel
import app.util.UiUtils.showToastWithDefaultDuration as uiMsg
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.money.PointItem

class PointStoreActivity : BaseActivity<PointStoreViewModel, PointStoreBinding>() {

    override fun getLayoutId() = R.layout.activity_point_store

    override fun getViewModelClass() = PointStoreViewModel::class.java

    lateinit var adapter: BindingListAdapter<PointItem>

    /**
     * Taken from the boolean "from" intent extra and false when the extra is absent.
     */
    var fromExtra: Boolean = false

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    val pointItems = arrayListOf<PointItem>()

    override fun initViews() {

        binding.setPresenter(
            TitleBarParams(
                title = "积分兑换",
                tintLeftIcon = true
            ))

        fromExtra = intent.getBooleanExtra("from", false)

        binding.setActivity(this)
        binding.rvPointItem.isNestedScrollingEnabled = false
        binding.rvPointItem.layoutManager = LinearLayoutManager(this)
        adapter= BindingListAdapter(
            pointItems,
            R.layout.item_point_item,
            25,
            20,
            this
        )
        // Clears every hideLine flag and the old selection, then selects row i and hides its line;
        // when i is greater than 1 the row above also hides its line. Example: tapping row 3 hides
        // lines on rows 2 and 3, and tapping row 1 hides only row 1's line.
        adapter.onItemClickListener = { _, i ->
            pointItems.filter { it.hideLine }.forEach { it.hideLine=false }
            pointItems.firstOrNull { it.selected }?.selected=false
            pointItems[i].selected = true
            pointItems[i].hideLine=true
            if (i>1){
                pointItems[i-1].hideLine=true
            }
            adapter.notifyDataSetChanged()
        }

        binding.rvPointItem.adapter=adapter


        binding.setViewModel(viewModel)

        viewModel.oneShotResultLiveData.observe(this) { response ->
            when (response.protocol) {
                1 -> {
                    uiMsg("兑换成功")
                    binding.setViewModel(viewModel)
                }
            }
        }

        // When no item arrives selected, the first one is selected; an empty list leaves nothing
        // selected.
        viewModel.items.observe(this) { list ->

            var selectedItem = list.firstOrNull { it.selected }

            if (selectedItem == null) {
                if (list.isNotEmpty()) {
                    list[0].selected = true
                }
            }


            pointItems.clear()
            pointItems.addAll(list)

            adapter.notifyDataSetChanged()
        }

        // Loading starts last, after both observers are registered, so no result is published
        // before they are attached.
        viewModel.load(loadingFunction = LoadPointItemsFunction(viewModel))
    }

}
