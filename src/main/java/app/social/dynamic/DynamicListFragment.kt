/*
 * Shows a refreshable list of dynamics for one list type and lets the user send a gift on a post,
 * open its detail screen, or run the follow and delete coroutines. initViews connects the view
 * model's items to the dynamics list that backs the adapter, and connects the gift view model's
 * one-shot results to the gift handling, then starts loading. To send a gift, showDynamic records
 * selectedDynamic and queries gifts. A protocol-1 result then opens a dialog whose selection sends
 * the gift, and a protocol-2 result shows the outcome. Returning from the detail screen posts a
 * deletion event.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.BR
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.BaseViewModelFactory
import app.binding2.RefreshListBinding2
import app.social.GiftViewModel
import app.social.gift.GiftBottomDialog
import app.social.gift.GiftParams
import org.greenrobot.eventbus.EventBus
import app.ui.util.LogSink
import app.util.ActivityLauncher
import app.util.GiftToastUtils
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.DynamicComment
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.SendGiftRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

class DynamicListFragment : BaseFragment<DynamicViewModel, RefreshListBinding2>(), CommentListener, DynamicDetailCallback {
    /**
     * The adapter holds this same list, so updates clear and refill it in place rather than
     * replace it.
     */
    val dynamics = mutableListOf<Dynamic>()
    /**
     * Gift catalog from the latest protocol-1 result; each new GiftBottomDialog is given this
     * list.
     */
    val gifts = ArrayList<Gift>()
    lateinit var adapter: DynamicAdapter
    lateinit var giftViewModel: GiftViewModel
    var giftDialog: GiftBottomDialog? = null
    /**
     * Set by showDynamic even when the gift is refused. The protocol-1 handler opens the dialog
     * only when this is non-null, and the send uses its userId and id.
     */
    var selectedDynamic: Dynamic? = null

    override fun getLayoutId(): Int = R.layout.layout_smart_refresh

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<DynamicViewModel> = DynamicViewModel::class.java

    override fun releaseResources() {
        // No resources to release
    }

    override fun initViews() {
        giftViewModel = ViewModelProvider(this, BaseViewModelFactory)[GiftViewModel::class.java]
        // The "type" argument (1 or 4 from DynamicPagerFragment, default 1) becomes the view
        // model's page.
        viewModel.page = requireArguments().getInt("type", 1)

        LogSink.Helpers.observeViewModel(binding.refreshLayout, viewModel, viewLifecycleOwner)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = DynamicAdapter(dynamics, R.layout.item_dynamic, BR.dynamic, BR.listener, this)
        binding.recyclerView.setAdapter(adapter)

        viewModel.items.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Dynamic>
                dynamics.clear()
                dynamics.addAll(list)
                adapter.notifyDataSetChanged()
            }
        })

        giftViewModel.oneShotResultLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val response = o as Response<*>

                // Protocol 1 carries a gift list, and protocol 2 carries a nested Response from a
                // gift send. Any other protocol value is ignored.
                when (response.protocol) {
                    1 -> {
                        gifts.clear()
                        @Suppress("UNCHECKED_CAST")
                        val data = response.data as List<Gift>
                        gifts.addAll(data)

                        if (selectedDynamic != null) {
                            // A new dialog is built for every gift-list result, and the previous
                            // one is not reused.
                            giftDialog = GiftBottomDialog(requireContext(), gifts, false)
                            // A selection sends the chosen gift and count to the post's author,
                            // with type 2 and the post id as bizId, then hides the dialog.
                            giftDialog!!.onGiftSelected = { gift, count ->
                                giftViewModel.send(
                                    GiftParams(selectedDynamic!!.userId, type = 2, bizId = selectedDynamic!!.id),
                                    gift,
                                    count
                                )
                                giftDialog?.hide()
                            }
                            giftDialog?.show()
                        }
                    }
                    2 -> {
                        @Suppress("UNCHECKED_CAST")
                        val giftResponse = response.data as Response<SendGiftRequest>
                        GiftToastUtils.showGiftResult(requireContext(), giftResponse)
                    }
                }
            }
        })

        // Starts the first fetch once both observers are attached.
        viewModel.load()
    }

    override fun onCommentClicked(comment: DynamicComment) {
        // A comment click opens the detail screen of the post it belongs to.
        showDynamicId(comment.dynamicId)
    }

    override fun showDynamic(dynamic: Dynamic) {
        selectedDynamic = dynamic
        // Gifts are refused for the user's own post and for authors whose showGift is false. Only
        // otherwise is the gift list queried, and the dialog opens when it arrives. Both
        // currentUser and the post's user must be non-null here.
        if (AppData.currentUser!!.id == dynamic.userId) {
            UiUtils.showToastWithDefaultDuration("无法给自己赠送礼物")
        } else if (!dynamic.user!!.showGift) {
            UiUtils.showToastWithDefaultDuration("无法给${dynamic.user!!.nickname}赠送礼物")
        } else {
            giftViewModel.query()
        }
    }

    override fun showUser(user: User) {
        ActivityLauncher.startCall(1, user.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every return from the detail screen with this request code posts DynamicDeletedEvent,
        // whatever the result code.
        if (requestCode == REQUEST_CODE) {
            EventBus.getDefault().post(DynamicDeletedEvent())
        }
    }

    override fun showDynamicId(id: Long) {
        val intent = Intent().apply {
            setClass(requireContext(), DynamicDetailActivity::class.java)
            putExtra("dynamicId", id)
        }
        // Started for result so that onActivityResult sees the return from the detail screen.
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun showMessage(userId: String) {
        viewModel.launchWithLoading(block = FollowSuspendLambda(viewModel, userId))
    }

    override fun showCommentId(id: Long) {
        viewModel.launchWithLoading { viewModel.DynamicDeleteCoroutine(id) }
    }

    companion object {
        private const val REQUEST_CODE = 0x1
    }
}
