package tech.telbebex.livechat.app.social.gift

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.GalleryBinding4
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.social.gift.GiftRecordDeleteAction
import app.social.gift.GiftRecordViewModel
import app.social.gift.LoadUserCoroutine
import paging.refresh.helper.RefreshLayoutHelper
import shared.outline.helper.util.Outlines
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.GiftQuery
import tech.telbebex.livechat.app.app.AppData

class GiftRecordActivity : BaseActivity<GiftRecordViewModel, GalleryBinding4>() {

    override fun initViews() {
        // A missing userId becomes "" and a missing dynamicId becomes 0, so the query is always
        // built without null checks.
        val userId = intent.getStringExtra("userId") ?: ""
        val dynamicId = intent.getLongExtra("dynamicId", 0L)
        val received = intent.getBooleanExtra("received", false)
        val vm = viewModel
        vm.giftQuery = GiftQuery(userId, received, dynamicId)
        // A positive dynamicId means the gift records of one post. The title is fixed here, and
        // the observer below never replaces it.
        if (dynamicId > 0) {
            binding.balance = TitleBarParams(TITLE = "动态礼物记录", tintLeftIcon = true)
        }

        val smartRefreshLayout = binding.refreshLayout.smartRefreshLayout
        RefreshLayoutHelper.bind(smartRefreshLayout, viewModel, this)

        val recyclerView = binding.refreshLayout.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = LiveListAdapter(
            this, viewModel.items, R.layout.item_gift_record, BR.giftRecord,
        )

        viewModel.oneShotResultLiveData.observe(this, object : Observer<Any> {
            override fun onChanged(data: Any) {
                val pair = data as Response<*>
                if (pair.protocol == 1) {
                    // The title is built from the loaded user only when there is no dynamicId. The
                    // clear-records button appears only when the queried user is the current user.
                    if (dynamicId <= 0) {
                        val title = if (viewModel.giftQuery.received) {
                            viewModel.user.nickname + "收到的礼物"
                        } else {
                            viewModel.user.nickname + "送出的礼物"
                        }
                        binding.balance = if (Outlines.isCurrentUser(AppData, viewModel.giftQuery.userId)) {
                            TitleBarParams(
                                TITLE = title,
                                rightTxt = "清空记录",
                                onRightClickListener = GiftRecordDeleteAction(this),
                                tintLeftIcon = true
                            )
                        } else {
                            TitleBarParams(
                                TITLE = title,
                                tintLeftIcon = true
                            )
                        }
                    }
                }
            }
        })
        // The user load and the list load start together; the title changes only when a protocol 1
        // result arrives.
        vm.launchWithLoading(block = LoadUserCoroutine(vm, null))
        vm.load()
    }

    override fun getViewModelClass(): java.lang.Class<GiftRecordViewModel> = GiftRecordViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_smart_refresh
}
