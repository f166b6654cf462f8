/*
 * Builds a user's page from UserHomeViewModel and a second view model, a GiftViewModel. initViews
 * binds the activity and hooks up the scroll view, the refresh layout and the post list. It then
 * registers observers and only after that starts GetHomeDataCoroutine. Each homeData arrival goes
 * through showHomeData, which stores userHomeData and fills the banner and four horizontal record
 * lists. The view model's results 1 to 3 and the gift model's results 1 and 2 either update the
 * bound HomeData or open and answer the gift dialog. Anything that reads userHomeData must wait
 * for the first homeData.
 */
package tech.telbebex.livechat.app.user

import tech.telbebex.livechat.app.BR
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.base2.BaseViewModelFactory
import app.binding2.UserHomeBinding
import app.common.model.BindingListAdapter
import app.common.model.QqLoginListener
import app.order.timer.BannerImageAdapter
import app.order.timer.BannerItem
import app.order.timer.PopupHelper
import app.social.GiftViewModel
import app.social.ShareDialog
import app.social.ShareHelper
import app.social.dynamic.DynamicAdapter
import app.social.dynamic.CommentListener
import app.social.dynamic.DynamicDetailCallback
import tech.telbebex.livechat.app.api.social.DynamicComment
import app.social.gift.GiftBottomDialog
import app.ui.util.LogSink
import app.user.auth.BannerClickListener
import app.user.auth.DeleteDynamicCoroutine
import app.user.auth.FollowUserCoroutine
import app.user.auth.GetHomeDataCoroutine
import app.user.auth.GiftSendAction
import app.user.auth.UserHomeLayoutListener
import app.user.auth.UserHomeViewModel
import app.util.ActivityLauncher
import app.util.GiftToastUtils
import app.util.UiUtils
import app.util.UrlUtils
import com.youth.banner.listener.OnBannerListener
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.GiftQuery
import tech.telbebex.livechat.app.api.social.SendGiftRequest
import tech.telbebex.livechat.app.api.user.HomeData
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.VisitorActivity
import tech.telbebex.livechat.app.social.WatchActivity
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

/**
 * A user's page (extra "userId"): profile, photos, records and posts; follow, block, WeChat id,
 * gifts, call and chat.
 */
class UserHomeActivity : BaseActivity<UserHomeViewModel, UserHomeBinding>(), DynamicDetailCallback, CommentListener {
    /**
     * Set only in showHomeData. Reading it earlier, through data, queryGifts, startCall or the
     * result observers, throws UninitializedPropertyAccessException.
     */
    lateinit var userHomeData: HomeData
    val data get() = userHomeData

    /** The page shows once its data has come. */
    var chatEnabled = false
    /**
     * Starts false, so the call in initViews clears the light status-bar flag.
     */
    var darkStatusBar = false
    var progressDialog: PopupHelper? = null

    @JvmField
    var dialog: ShareDialog? = null
    lateinit var shareListener: ShareHelper

    lateinit var giftViewModel: GiftViewModel
    var giftDialog: GiftBottomDialog? = null
    /**
     * The post the gift dialog was last opened for, stored in showDynamic.
     */
    var selectedDynamic: Dynamic? = null
    /**
     * The list DynamicAdapter is built over. The items observer refills it in place, so the
     * adapter keeps the same list object.
     */
    private val dynamics = mutableListOf<Dynamic>()

    override fun getLayoutId() = R.layout.activity_user_home

    override fun getViewModelClass() = UserHomeViewModel::class.java

    override fun initViews() {
        // The status bar is made full-screen before updateStatusBarColor picks the icon colour.
        LogSink.setFullScreenStatusBar(this, true)
        updateStatusBarColor()
        giftViewModel = ViewModelProvider(this, BaseViewModelFactory).get(GiftViewModel::class.java)
        // AppData.appConfig must already be set; the !! throws otherwise.
        shareListener = ShareHelper(AppData.appConfig!!.createTencent(), QqLoginListener())
        // Stored on the view model before any fetch; a missing extra becomes the empty string.
        viewModel.userId = intent.getStringExtra("userId") ?: ""
        binding.setActivity(this)
        binding.scrollView.onScrollChangedListener = UserHomeLayoutListener(this)
        LogSink.observeViewModel(binding.refreshLayout, viewModel, this)

        // The adapter receives this activity, which implements DynamicDetailCallback and
        // CommentListener, as its callback.
        val adapter = DynamicAdapter(dynamics, R.layout.item_dynamic, BR.dynamic, BR.listener, this)
        binding.postList.layoutManager = LinearLayoutManager(this)
        binding.postList.adapter = adapter
        viewModel.items.observe(this) {
            // Clearing, adding everything and calling notifyDataSetChanged redraws the whole list
            // on every update.
            dynamics.clear()
            dynamics.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.homeData.observe(this) { showHomeData(it) }
        viewModel.oneShotResultLiveData.observe(this) {
            when (it.protocol) {
                1 -> {
                    UiUtils.showToast("关注成功")
                    // Binding the same HomeData object again makes the layout read its fields
                    // again.
                    binding.setHomeData(userHomeData)
                }
                // data is compared with true, so anything other than a Boolean true shows the
                // un-blocking toast.
                2 -> UiUtils.showToast(if (it.data == true) "拉黑成功" else "取消拉黑成功")
                3 -> {
                    // The WeChat id from result 3 is written into the user before the rebind; the
                    // cast lets it be null.
                    userHomeData.user.isWechatLooked = true
                    userHomeData.user.wechatId = it.data as String?
                    binding.setHomeData(userHomeData)
                }
            }
        }
        giftViewModel.oneShotResultLiveData.observe(this) {
            when (it.protocol) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    giftDialog = GiftBottomDialog(this, it.data as List<Gift>, false)
                    giftDialog!!.onGiftSelected = GiftSendAction(this)
                    giftDialog!!.show()
                }
                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    GiftToastUtils.showGiftResult(this, it.data as Response<SendGiftRequest>)
                }
            }
        }
        // Started last, so every observer above is registered before any result arrives.
        viewModel.launchWithLoading { viewModel.GetHomeDataCoroutine(viewModel.userId) }
    }

    private fun showHomeData(homeData: HomeData) {
        userHomeData = homeData
        // chatEnabled becomes true here and nothing in this class sets it back.
        chatEnabled = true
        // The activity is bound again so that the layout re-reads chatEnabled together with the
        // new data.
        binding.setActivity(this)
        binding.setHomeData(homeData)
        // A user without photos shows the avatar alone: photos [] and avatar "a.jpg" give one
        // banner item.
        val photos = homeData.user.photos.ifEmpty { listOf(homeData.user.avatar) }
        // Each path goes through UrlUtils.toAbsoluteUrl before the banner receives it.
        val banners = photos.map { BannerItem(UrlUtils.toAbsoluteUrl(it)) }
        binding.banner.setAdapter(BannerImageAdapter(banners))
        @Suppress("UNCHECKED_CAST")
        binding.banner.setOnBannerListener(BannerClickListener(this, banners) as OnBannerListener<BannerItem>)
        // followList shows watches, giftList shows visits, photoList shows received gifts and
        // videoList shows sent gifts, each as a horizontal row.
        binding.followList.adapter = BindingListAdapter(homeData.watches, R.layout.item_watch, BR.recordWatch)
        binding.followList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.giftList.adapter = BindingListAdapter(homeData.visits, R.layout.item_visit, BR.recordVisit)
        binding.giftList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.photoList.adapter = BindingListAdapter(homeData.receiveGifts, R.layout.item_receive_gift, BR.recordGift)
        binding.photoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.videoList.adapter = BindingListAdapter(homeData.sendGifts, R.layout.item_send_gift, BR.recordGift)
        binding.videoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Dark status-bar icons while the top bar is opaque, light ones over the banner. */
    fun updateStatusBarColor() {
        if (darkStatusBar) LogSink.setLightStatusBar(this) else LogSink.clearLightStatusBar(this)
    }

    /**
     * Dismisses progressDialog if one is set; otherwise it does nothing.
     */
    fun showMoreLayout() {
        progressDialog?.dismiss()
    }

    fun startWatchActivity(userId: String) {
        startActivity(Intent(this, WatchActivity::class.java).putExtra("userId", userId))
    }

    fun startVisitorActivity(userId: String) {
        startActivity(Intent(this, VisitorActivity::class.java).putExtra("userId", userId))
    }

    fun queryGifts(received: Boolean) {
        // Reads userHomeData, so it works only after showHomeData has run.
        ActivityLauncher.startGiftRecord(GiftQuery(userHomeData.user.id, received))
    }

    fun startCall(callType: Int) {
        ActivityLauncher.startCall(callType, userHomeData.user.id)
    }

    /**
     * There are three cases. A post by the current user, or by a user whose showGift is false,
     * only shows a toast. Otherwise giftViewModel.query runs, and its result 1 opens the gift
     * dialog. dynamic.user must not be null when the author is someone else.
     */
    override fun showDynamic(dynamic: Dynamic) {
        selectedDynamic = dynamic
        if (AppData.isCurrentUser(dynamic.userId)) {
            UiUtils.showToastWithDefaultDuration("无法给自己赠送礼物")
        } else if (!dynamic.user!!.showGift) {
            UiUtils.showToastWithDefaultDuration("无法给${dynamic.user!!.nickname}赠送礼物")
        } else {
            giftViewModel.query()
        }
    }

    override fun showUser(user: User) {
        // Passes call type 1 for this user's id, whereas startCall takes the type from its caller.
        ActivityLauncher.startCall(1, user.id)
    }

    override fun onCommentClicked(comment: DynamicComment) = showDynamicId(comment.dynamicId)

    override fun showDynamicId(id: Long) {
        startActivity(Intent(this, DynamicDetailActivity::class.java).putExtra("dynamicId", id))
    }

    override fun showMessage(text: String) {
        // The text is passed to FollowUserCoroutine unchanged, under the view model's loading
        // wrapper.
        viewModel.launchWithLoading { viewModel.FollowUserCoroutine(text) }
    }

    override fun showCommentId(id: Long) {
        // Deletes through DeleteDynamicCoroutine with the given id.
        viewModel.launchWithLoading { DeleteDynamicCoroutine(viewModel, id).createAndRun() }
    }
}
