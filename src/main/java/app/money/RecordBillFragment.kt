/*
 * Lists bills of one type in a pull-to-refresh list. newInstance puts the type in the arguments,
 * and initViews copies it into the view model's page, binds the refresh layout to the view model
 * and triggers load. Each list emitted by items replaces the shown bills, and every bill is
 * stamped with that type before the adapter redraws.
 */
package app.money

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.binding2.RefreshListBinding2
import app.common.model.BindingListAdapter
import app.ui.util.LogSink
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.money.RecordBill

class RecordBillFragment : BaseFragment<BillViewModel, RefreshListBinding2>() {

    private val bills = ArrayList<RecordBill>()

    private lateinit var adapter: BindingListAdapter<RecordBill>

    companion object {
        fun newInstance(billType: Int): RecordBillFragment {
            val fragment = RecordBillFragment()
            val args = Bundle()
            args.putInt("billType", billType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {

        // Falls back to 1 only when arguments is null; a bundle without the key gives 0.
        viewModel.page = arguments?.getInt("billType") ?: 1

        LogSink.Helpers.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BindingListAdapter(bills, R.layout.item_bill, BR.bill)

        binding.recyclerView.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner) {
            bills.clear()
            bills.addAll(it.map { b ->
                b.billType = viewModel.page
                b
            })
            adapter.notifyDataSetChanged()
        }

        viewModel.load()
    }

    override fun getViewModelClass(): Class<BillViewModel> {
        return BillViewModel::class.java
    }

    override fun getLayoutId(): Int {

        return R.layout.layout_smart_refresh
    }

    override fun releaseResources() {
    }
}
