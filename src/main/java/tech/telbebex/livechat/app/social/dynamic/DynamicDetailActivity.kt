/*
 * Shows one dynamic post with its pictures, its gift senders and a paged comment list, and lets
 * the user delete comments and send gifts. initViews registers one observer class on two view
 * models and then loads the post whose id comes from the intent. Every later screen update comes
 * back through ResponseObserver, which branches on the view model that answered and on the
 * response's protocol value. The observer writes into state the activity keeps: the gift-user list
 * behind its adapter, the gift list, the open gift dialog and the title bar params.
 */
package tech.telbebex.livechat.app.social.dynamic

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.DynamicComment
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.GiftQuery
import tech.telbebex.livechat.app.api.social.SendGiftRequest
import tech.telbebex.livechat.app.api.user.User
import app.base2.BaseActivity
import app.base2.BaseViewModelFactory
import app.binding2.DynamicDetailBinding
import app.common.model.BindingListAdapter
import app.common.model.GalleryViewEvent
import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams
import app.social.GiftViewModel
import app.social.gift.GiftBottomDialog
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.ui.util.LogSink
import app.social.dynamic.*
import app.util.GiftToastUtils
import app.util.KeyboardUtils
import app.util.UiUtils
import app.order.timer.CommonAlertDialog
import tech.telbebex.livechat.app.widget.gallery.GalleryPhotoModel

class DynamicDetailActivity :
    BaseActivity<DynamicDetailViewModel, DynamicDetailBinding>(), CommentListener {

    /**
     * Refilled whenever the gift view model delivers a gift list, then handed to a new
     * GiftBottomDialog.
     */
    val gifts: ArrayList<Gift> = ArrayList()
    /**
     * Backs giftUserAdapter and is changed in place (clear, then addAll), so the adapter sees new
     * senders after notifyDataSetChanged.
     */
    val giftUsers: ArrayList<User> = ArrayList()
    /**
     * Holds the open gift dialog so the back key can close it; it is null when no dialog is open.
     */
    var giftDialog: GiftBottomDialog? = null
    /**
     * Set in initViews with a fixed title and rewritten with the author's nickname once the post
     * loads.
     */
    lateinit var commonNav: TitleBarParams
    lateinit var giftViewModel: GiftViewModel
    lateinit var giftUserAdapter: BindingListAdapter<User>

    override fun initViews() {
        giftViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory
        )[GiftViewModel::class.java]
        commonNav = TitleBarParams(title = "动态详情")
        binding.setViewModel(commonNav)
        binding.setCategory(viewModel)
        viewModel.currentUser
        binding.setActivity(this)
        // The kind values 0 and 1 tell the shared ResponseObserver which view model a response
        // came from.
        viewModel.oneShotResultLiveData.observe(this, ResponseObserver(0, this))
        giftViewModel.oneShotResultLiveData
            .observe(this, ResponseObserver(1, this))
        viewModel.eventLiveData.observe(
            this
        ) { galleryViewEvent: GalleryViewEvent ->
            showGallery(galleryViewEvent)
        }
        // The adapter keeps a reference to giftUsers, so later loads fill that list rather than
        // replacing the adapter.
        giftUserAdapter = BindingListAdapter(giftUsers, R.layout.item_dynamic_gift_user, BR.user)
        // Every gift-user item opens the same gift record for the whole post, and the clicked item
        // is ignored. viewModel.dynamic must already be loaded when the user taps.
        giftUserAdapter.onItemClickListener = { _, _ ->
            ActivityLauncher.startGiftRecord(
                GiftQuery(
                    viewModel.dynamic.userId, false,
                    viewModel.dynamic.id
                )
            )
        }
        binding.rvDynamicGiftUsers.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvDynamicGiftUsers.adapter = giftUserAdapter
        // Adds 10 dp gaps between gift-user avatars, with one after the last avatar as well.
        val dividerBuilder = dividerBuilder()
        dividerBuilder.size(UiUtils.dpToPx(10))
        dividerBuilder.showLastDivider()
        val divider = dividerBuilder.build()
        divider.addTo(binding.rvDynamicGiftUsers)
        val liveListAdapter = LiveListAdapter(
            this,
            viewModel.items, R.layout.item_dynamic_comment,
            BR.comment, BR.listener, this
        )
        // Own comments can always be deleted; the author of the dynamic needs VIP to delete other comments
        liveListAdapter.onItemLongClickListener = longClick@{ _, position ->
            val comment = viewModel.items.value!![position]
            if (comment.userId == viewModel.currentUser.id) {
                val builder = CommonAlertDialog(this)
                builder.setTitle("温馨提示")
                builder.setMessage("确认删除这条评论？")
                builder.setConfirmButton(action = DeleteCommentAction(this, comment))
                builder.cancel {
                }
                builder.show()
                return@longClick true
            }
            // Runs only for comments the current user did not write, so this branch covers the
            // post's author deleting another user's comment.
            if (comment.dynamicUserId == viewModel.currentUser.id) {
                if (viewModel.currentUser.vipInUse()) {
                    val builder = CommonAlertDialog(this)
                    builder.setTitle("温馨提示")
                    builder.setMessage("确认删除这条评论？")
                    builder.setConfirmButton(action = DeleteCommentAction(this, comment))
                    builder.cancel {
                    }
                    builder.show()
                    return@longClick true
                }
                // A non-VIP author gets a purchase prompt instead of the delete confirmation.
                val builder = CommonAlertDialog(this)
                builder.setTitle("购买VIP")
                builder.setMessage("VIP用户才可以删除评论，是否购买？")
                builder.setConfirmButton("购买", RefreshAction)
                builder.cancel { }
                builder.show()
                return@longClick true
            }
            // Returning false leaves the long press unhandled when the user may not delete the
            // comment.
            false
        }
        binding.rvDynamicComments.layoutManager = LinearLayoutManager(this)
        binding.rvDynamicComments.adapter = liveListAdapter
        // Pull-to-refresh is off, so new comments come only from load-more, which calls
        // viewModel.initData.
        binding.srlDynamicComments.setEnableRefresh(false)
        binding.srlDynamicComments.setOnLoadMoreListener { viewModel.initData() }
        LogSink.observeViewModel(binding.srlDynamicComments, viewModel, this)
        // If the extra is missing, the id falls back to 0. The fetch comes after the observers are
        // registered so that its response reaches ResponseObserver.
        val dynamicId = intent.getLongExtra("dynamicId", 0)
        viewModel.fetchDynamic(dynamicId)
    }

    // Shows the pictures of the event in the image viewer while this screen is in front
    private fun showGallery(event: GalleryViewEvent) {
        if (ActivityStack.currentActivity is DynamicDetailActivity) {
            // Wraps each picture URL in a GalleryPhotoModel and opens the viewer at event.pos,
            // starting from the tapped image view.
            val photos = ArrayList<GalleryPhotoModel>()
            for (url in event.pics) {
                photos.add(GalleryPhotoModel(url))
            }
            binding.imageViewer.show(event.pos, photos, event.imageView)
        }
    }

    override fun getViewModelClass(): Class<DynamicDetailViewModel> {
        return DynamicDetailViewModel::class.java
    }

    /**
     * Closes the comment input row, shows the bottom bar again and hides the soft keyboard.
     */
    fun resetCommentInput() {
        binding.llComment.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * A tap on another user's comment stores that comment's id in viewModel.dynamicId. A tap on
     * the user's own comment sets it to 0, which clears any earlier choice.
     */
    override fun onCommentClicked(comment: DynamicComment) {
        if (comment.userId != viewModel.currentUser.id) {
            viewModel.dynamicId = comment.id
        } else {
            viewModel.dynamicId = 0L
        }
    }

    /**
     * While the gift dialog is open, the first back press only closes it and clears the field. The
     * activity closes only on a later press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event != null
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            if (giftDialog != null) {
                if (giftDialog != null) {
                    giftDialog!!.dismiss()
                }
                giftDialog = null
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dynamic_detail
    }

    // Handles the results of the dynamic view model (kind 0) and of the gift view model (kind 1)
    private class ResponseObserver<T>(private val kind: Int, private val owner: DynamicDetailActivity) :
      Observer<T> {
        override fun onChanged(t: T) {
            // Casts every value to Response<Any> and reads its protocol to pick the branch.
            val response = t as Response<Any>
            if (kind == 0) {
                when (response.protocol) {
                  2 -> {
                            UiUtils.showToast("关注成功")
                            owner.binding.setDynamic(owner.viewModel.dynamic)
                    }
                  // Returns result code 1 to the caller and closes the screen after the post is
                  // deleted.
                  3 -> {
                            UiUtils.showToast("删除成功")
                            owner.setResult(1)
                            owner.finish()
                    }
                  1 -> {
                        // Runs on each fetchDynamic response, including the fetch after a gift is
                        // sent. It rebuilds the picture grid with dynamic.spanCount columns and a
                        // new adapter.
                        val dynamic = owner.viewModel.dynamic
                        owner.binding.setDynamic(dynamic)
                        owner.binding.rvDynamicPics.setLayoutManager(
                            GridLayoutManager(
                                owner.binding.root.context, dynamic.spanCount
                            )
                        )
                        val pics = dynamic.pics
                        val adapter = BindingListAdapter(pics, R.layout.item_dynamic_pic, BR.image)
                        adapter.onItemClickListener = PicPreviewHandler(
                            owner, dynamic
                        )
                        owner.binding.rvDynamicPics.adapter = adapter
                        val dividerBuilder = owner.dividerBuilder()
                        dividerBuilder.size(UiUtils.dpFloatToPx(4.5f))
                        dividerBuilder.showLastDivider()
                        val divider = dividerBuilder.build()
                        // Adds the 4.5 dp divider only while the grid has no decorations, so
                        // repeated loads do not stack gaps.
                        if (owner.binding.rvDynamicPics.itemDecorationCount == 0) divider.addTo(owner.binding.rvDynamicPics)
                        if (ActivityStack.currentActivity != null) {
                            // A single picture takes half of the screen width
                            val width: Int
                            // For example, on a screen 1080 px wide a single picture gets a 540 px
                            // wide grid. With more pictures the grid fills the width.
                            if (dynamic.pics.size == 1) {
                                width = (ActivityStack.currentActivity!!
                                    .resources.displayMetrics.widthPixels / 2)
                            } else {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            val layoutParams =
                                owner.binding.rvDynamicPics.layoutParams as LinearLayout.LayoutParams
                            layoutParams.width = width
                            owner.binding.rvDynamicPics.layoutParams = layoutParams
                        }
                        // The post must have a user here, because the non-null assertion throws
                        // when user is null.
                        owner.commonNav.title = String.format(
                            "%s的动态", owner.viewModel.dynamic.user!!.nickname
                        )
                        owner.binding.setViewModel(owner.commonNav)
                        // Clearing before addAll means a reload replaces the gift senders instead
                        // of appending duplicates.
                        owner.giftUsers.clear()
                        owner.giftUsers.addAll(owner.viewModel.dynamic.giftUsers)
                        owner.giftUserAdapter.notifyDataSetChanged()
                    }
                  4 -> {
                            UiUtils.showToast("评论成功")
                            // Resets the "no more data" state after a new comment so load-more
                            // works again.
                            owner.binding.srlDynamicComments.setNoMoreData(false)
                    }
                }
            } else {
                if (response.protocol == 1) {
                    owner.gifts.clear()
                    // Each gift list builds a new dialog, and it is stored in giftDialog so
                    // onKeyDown can close it.
                    owner.gifts.addAll(response.data as List<Gift>)
                    owner.giftDialog = GiftBottomDialog(
                        owner,
                        owner.gifts, false
                    )
                    owner.giftDialog!!.onGiftSelected = GiftSendHandler(
                        owner
                    )
                    owner.giftDialog?.show()
                } else if (response.protocol == 2) {
                    GiftToastUtils.showGiftResult(
                        owner,
                        response.data as Response<SendGiftRequest>
                    )
                    // Fetches the post again after a gift is sent. The kind 0, protocol 1 branch
                    // then redraws the post and its gift senders.
                    owner.viewModel.fetchDynamic(owner.viewModel.dynamic.id)
                }
            }
        }
    }
}
