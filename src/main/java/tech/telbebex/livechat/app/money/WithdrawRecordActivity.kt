/*
 * A withdrawal record list with a title bar whose right button opens ChatActivity with id "1".
 * Setup hooks the refresh layout to the view model through LogSink.Helpers and fills the recycler
 * from viewModel.items. It then starts WithdrawDataRequestCoroutine and the paged record load. A
 * protocol 1 result rebinds the view model.
 */
package tech.telbebex.livechat.app.money

import tech.telbebex.livechat.app.BR
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.GalleryBinding3
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.money.WithdrawDataRequestCoroutine
import app.money.WithdrawRecordLoadCoroutine
import app.money.WithdrawRecordViewModel
import app.ui.util.LogSink
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.social.chat.ChatActivity

class WithdrawRecordActivity : BaseActivity<WithdrawRecordViewModel,GalleryBinding3>() {
    override fun initViews() {
        binding.setTitleBar(TitleBarParams(
            title = "提现记录",
            rightTxt = "在线客服",
            onRightClickListener = { ChatActivity.start("1") },
            tintLeftIcon = true
        ))
        LogSink.Helpers.observeViewModel(binding.refreshLayout, viewModel, this)
        // Each row is bound through item_withdraw_record using the BR.withdrawRecord variable.
        binding.recyclerView.adapter = LiveListAdapter(this, viewModel.items, R.layout.item_withdraw_record, BR.withdrawRecord)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.oneShotResultLiveData.observe(this,{
            when(it.protocol){
                1->binding.setViewModel(viewModel)
            }
        })
        // The false argument starts this request without the flag used for the other loading
        // calls, alongside the record load below.
        viewModel.launchWithLoading(false, WithdrawDataRequestCoroutine(viewModel))
        viewModel.load(loadingFunction = WithdrawRecordLoadCoroutine(viewModel))

    }

    override fun getViewModelClass(): Class<WithdrawRecordViewModel> = WithdrawRecordViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_withdraw_record
}
