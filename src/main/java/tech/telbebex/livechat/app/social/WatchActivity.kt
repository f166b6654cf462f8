/*
 * Shows a ranked list of a user's watch records and lets this screen send that user gifts.
 * initViews wires the layout, the title, the list and the observers. It then starts loading the
 * user named by the "userId" extra. Two view models feed the screen through separate one-shot
 * result streams. The screen's own model reports protocol 1 once the user is loaded, and the
 * layout is then bound to it. A second GiftViewModel reports protocol 1 with the gift list, which
 * opens the bottom dialog, and protocol 2 with a send result, which is toasted before the records
 * reload.
 */
package tech.telbebex.livechat.app.social

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.base2.BaseViewModelFactory
import app.binding2.WatchBinding
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.social.GiftSelectHandler
import app.social.GiftViewModel
import app.social.WatchViewModel
import app.social.getUser
import app.social.gift.GiftBottomDialog
import app.ui.util.LogSink
import app.util.GiftToastUtils
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.SendGiftRequest

/**
 * A user's watch records (extra "userId"), ranked; the bottom button sends that user a gift.
 */
class WatchActivity : BaseActivity<WatchViewModel, WatchBinding>() {
    /**
     * Assigned first in initViews, before any observer that uses it is registered.
     */
    lateinit var giftViewModel: GiftViewModel
    /**
     * Replaced by a new dialog each time a gift list arrives, so only the latest one is kept here.
     */
    var dialog: GiftBottomDialog? = null

    override fun getLayoutId() = R.layout.activity_watch

    override fun getViewModelClass() = WatchViewModel::class.java

    override fun initViews() {
        // A separate view model from the screen's own, built by the shared factory, so gift
        // results arrive on their own stream.
        giftViewModel = ViewModelProvider(this, BaseViewModelFactory).get(GiftViewModel::class.java)
        binding.setBalance(TitleBarParams(title = "观看记录"))
        binding.setActivity(this)
        LogSink.observeViewModel(binding.refreshLayout, viewModel, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is given viewModel.topRecords directly, with the row layout and the binding
        // variable each row is bound through.
        binding.recyclerView.adapter = LiveListAdapter(this, viewModel.topRecords, R.layout.item_watch_record, BR.recordWatch)
        viewModel.oneShotResultLiveData.observe(this) {
            // The user is set now, so the binding may read it.
            if (it.protocol == 1) binding.setAdapter(viewModel)
        }
        giftViewModel.oneShotResultLiveData.observe(this) {
            // Protocols other than 1 and 2 are ignored.
            when (it.protocol) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    dialog = GiftBottomDialog(this, it.data as List<Gift>, true)
                    dialog!!.onGiftSelected = GiftSelectHandler(this)
                    dialog!!.show()
                }
                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    GiftToastUtils.showGiftResult(this, it.data as Response<SendGiftRequest>)
                    // Re-runs the screen's request after every send result, whatever it was.
                    viewModel.initRequest()
                }
            }
        }
        // A missing extra falls back to an empty string, which is still passed on to getUser.
        val userId = intent.getStringExtra("userId") ?: ""
        viewModel.launchWithLoading { viewModel.getUser(userId) }
    }
}
