/*
 * Runs a one-to-one chat screen. `start` builds the launch intent. `initViews` sets up the emoji
 * pages and the LiveData observers. For a reserved id it builds a `ChatUser` locally and calls
 * `initChatList` at once; for any other id it fetches the partner with `GetUserCoroutine`, and
 * `initChatList` runs only after the view model's protocol-1 result passes the permission and
 * blacklist checks. Message updates replace the shared `messages` list, which backs the adapter,
 * as a whole. Gift, follow, blacklist and report outcomes arrive as numbered protocols, and the
 * dialog fields are dismissed and nulled by the back key, the action methods and `onDestroy`.
 */
package tech.telbebex.livechat.app.social.chat

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView

import androidx.lifecycle.ViewModelProvider

import com.tencent.tauth.Tencent

import app.base2.BaseActivity
import app.base2.BaseViewModelFactory
import app.common.model.QqLoginListener
import app.common.model.TitleBarParams
import app.base.AppContext
import app.binding2.ChatBinding
import app.social.ShareDialog
import app.social.GiftViewModel
import app.social.ShareHelper
import app.social.chat.ChatListScrollListener
import app.social.chat.ChatListViewListener
import app.social.chat.ChatActivityDialogAction
import app.social.chat.ChatUserDialog
import app.social.chat.ChatViewModel
import app.social.chat.GetUserCoroutine
import app.social.chat.MarkReadCoroutine
import app.social.chat.SendGiftAction
import app.social.chat.MessageListAdapter
import app.social.chat.addBlack
import app.social.chat.clearChatMessage
import app.social.chat.follow
import app.social.gift.GiftBottomDialog
import app.ui.emoji.EmojiAdapter
import app.ui.emoji.ViewListPagerAdapter
import app.util.ActivityStack
import app.util.ContentLayoutListener
import app.util.GiftToastUtils
import app.util.KeyboardAdjuster
import app.util.UiUtils
import app.order.timer.CommonAlertDialog
import app.order.timer.SvgaDialog

import tech.telbebex.livechat.app.R as AppR
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.SendGiftRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.chat.emoji.EmojiUtils
import tech.telbebex.livechat.app.social.chat.emoji.ExpandGridView
import timber.log.Timber

class ChatActivity : BaseActivity<ChatViewModel, ChatBinding>() {

    /**
     * Backing list handed to `MessageListAdapter`; the `messages` observer clears and refills it
     * in place, so the adapter keeps the same list instance.
     */
    private val messages = ArrayList<Message<Any>>()
    private val emojiList = ArrayList<String>()
    /**
     * Filled from the gift view model's protocol-1 result and passed to each new
     * `GiftBottomDialog`.
     */
    private val gifts = ArrayList<Gift>()

    private lateinit var messageListAdapter: MessageListAdapter

    private var shareHelper: QqLoginListener? = null
    private lateinit var tencent: Tencent
    /**
     * Assigned only after the `funDisabled` check in `initViews`, so it stays null when that check
     * ends the screen early.
     */
    var chatBridge: ShareHelper? = null

    /**
     * These dialog fields are public and are nulled after dismissal, so a non-null value means the
     * dialog is treated as open by `onKeyDown`.
     */
    var reportDialog: ChatUserDialog? = null
    var giftPanel: GiftBottomDialog? = null
    var giftDialog: ShareDialog? = null
    private var loadingDialog: SvgaDialog? = null

    lateinit var giftViewModel: GiftViewModel

    companion object {
        @JvmStatic
        fun start(userId: String) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            // Falls back to the application context when no activity is on the stack; the `!!`
            // below throws if both are null.
            val context = ActivityStack.currentActivity ?: AppContext.context
            if (ActivityStack.currentActivity == null) {
                Timber.w("当前没有activity, %s", ChatActivity::class.java.simpleName)
            }
            val intent = Intent()
            intent.setClass(context!!, ChatActivity::class.java)
            intent.putExtras(bundle)
            if (ActivityStack.currentActivity == null) {
                //像这样使用Activity的application context来start一个activity的话，需要加上flag。否则会导致程序
                //异常 android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context
                //requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            Timber.d("start activity: %s", ChatActivity::class.java.simpleName)
        }

        @JvmStatic
        fun showSvgaDialog(activity: ChatActivity, svgaFile: String?) {
            // Each call creates a new `SvgaDialog` and stores it, so `onDestroy` dismisses the
            // latest one stored.
            activity.loadingDialog = SvgaDialog(activity, false, svgaFile ?: "")
            activity.loadingDialog!!.show()
        }
    }

    override fun getViewModelClass(): Class<ChatViewModel> {
        return ChatViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return AppR.layout.activity_chat
    }

    override fun initViews() {
        // Separate from the main `viewModel`, but scoped to this activity; its results come back
        // through `handleGiftViewModelResponse`.
        giftViewModel = ViewModelProvider(this, BaseViewModelFactory).get(GiftViewModel::class.java)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The extra is required: starting without `userId` throws here.
        val userId = intent.getStringExtra("userId")!!

        // Reserved ids skip this restriction. The early return leaves `tencent`, the observers and
        // the chat list uninitialized, and the dialog's confirm button finishes the activity.
        if (AppData.currentUser!!.funDisabled && !User.isReservedUser(userId)) {
            val dialog = CommonAlertDialog(this)
            dialog.setTitle("功能限制")
            dialog.setMessage("您暂时无法使用此功能")
            dialog.setConfirmButton("我知道了") {
                finish()
            }
            dialog.show()
            return
        }

        tencent = AppData.appConfig!!.createTencent()
        shareHelper = QqLoginListener()
        chatBridge = ShareHelper(tencent, shareHelper!!)

        emojiList.clear()
        emojiList.addAll(EmojiUtils.getEmojiList())

        binding.messageList.setOnTouchListener(ChatListViewListener(this))
        binding.messageList.setOnScrollListener(ChatListScrollListener(this))

        // Three pages of up to 21 entries each, so emojis past index 62 are not shown.
        val emojiViews = listOf(createEmojiPage(1), createEmojiPage(2), createEmojiPage(3))

        binding.emojiPager.adapter = ViewListPagerAdapter(emojiViews)

        // Observers are registered before the user fetch starts, so the fetch's protocol-1 result
        // reaches `handleViewModelResponse`.
        viewModel.lastLoadTime.observe(this, ::handleReachTopFlag)
        viewModel.loadingMore.observe(this, ::handleLoadingDataState)
        viewModel.oneShotResultLiveData.observe(this, ::handleViewModelResponse)

        giftViewModel.oneShotResultLiveData.observe(this, ::handleGiftViewModelResponse)

        val user: ChatUser
        // Non-reserved users are loaded asynchronously; `initChatList` then runs from the
        // protocol-1 branch instead of here.
        if (!User.isReservedUser(userId)) {
            viewModel.launchWithLoading(false) {
                GetUserCoroutine(viewModel, userId)()
            }
            return
        } else {
            if (User.isCustomerService(userId)) {//客服不能选中
                //ImageView置灰
                val cm = ColorMatrix()
                // Saturation 0 turns the icons gray; disabling them also blocks clicks.
                cm.setSaturation(0f)
                val grayColorFilter = ColorMatrixColorFilter(cm)
                binding.giftButton.colorFilter = grayColorFilter
                binding.attachButton.colorFilter = grayColorFilter
                binding.voiceButton.colorFilter = grayColorFilter
                binding.giftButton.isEnabled = false
                binding.attachButton.isEnabled = false
                binding.voiceButton.isEnabled = false
            }
            user = ChatUser(userId)
        }
        viewModel.chatUser = user
        initChatList()
    }

    private fun initChatList() {
        // Called either from `initViews` for reserved ids or after the protocol-1 permission
        // check, and it needs `viewModel.chatUser` already set.
        binding.setActivity(this)
        val viewModel = viewModel
        val user = viewModel.chatUser
        val sample = TitleBarParams(title = user.nickname, tintLeftIcon = true)
        // Ordinary users get a more menu handled by `ChatActivityDialogAction`; reserved ids get a
        // text button that clears the chat history.
        if (!User.isReservedUser(user.id)) {
            sample.rightIcon = UiUtils.getDrawable2(AppR.drawable.icon_more)
            sample.onRightClickListener = ChatActivityDialogAction(this)
        } else {
            sample.rightTxt = "清空记录"
            sample.onRightClickListener = { viewModel.launchWithLoading { viewModel.clearChatMessage() } }
        }

        // Auto-read is on only for customer service. The loading flag is false for both customer
        // service and bill users.
        viewModel.autoRead = User.isCustomerService(user.id)
        viewModel.loading =
                !User.isCustomerService(user.id) && !User.isBillUser((user.id))
        // Shows only the first configured WeChat id, or an empty label when the list is empty.
        val keFuWeChat = if (AppData.appConfig!!.keFuWeChats.isEmpty()) "" else "客服微信号：${AppData.appConfig!!.keFuWeChats[0]}"
        viewModel.searchText = keFuWeChat
        viewModel.inputText = AppData.appConfig!!.tips?.chatTip ?: ""
        binding.setItem(sample)
        binding.setPresenter(viewModel)
        messageListAdapter = MessageListAdapter(messages, this)
        binding.messageList.adapter = messageListAdapter
        viewModel.messages.observe(this) {
            Timber.d("消息数: ${it.size}")
            // Only the first message is checked: if it belongs to another conversation, the whole
            // batch is ignored and the list keeps its current contents.
            if (it.isNotEmpty() && it[0].getChatUserId(viewModel.currentUser.id) != viewModel.chatUser.id) {
                Timber.d("收到不是聊天对象的记录" + it[0] + " " + viewModel.chatUser)
            } else {
                var scrollToBottom = true
                // A change in the first message id keeps the scroll position. For example, a list
                // `[m5..m9]` becoming `[m1..m9]` does not scroll. Going from `[m5..m9]` to
                // `[m5..m10]` scrolls to index 5 and marks the conversation read.
                if (messages.isNotEmpty() && it.isNotEmpty()) {
                    if (it[0].id != messages[0].id) {
                        scrollToBottom = false
                    }
                }
                messages.clear()
                messages.addAll(it)
                messageListAdapter.notifyDataSetChanged()
                if (it.isNotEmpty() && scrollToBottom) {
                    val chatUserId = viewModel.chatUser.id
                    viewModel.launchWithLoading(false) {
                        MarkReadCoroutine(chatUserId)()
                    }
                    binding.messageList.setSelection(it.size - 1)
                }
            }
        }
        // Watches layout changes on the root content view so `KeyboardAdjuster` can react when the
        // soft keyboard opens or closes.
        val content = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        content.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(KeyboardAdjuster(content, false)))
    }

    private fun handleGiftViewModelResponse(response: Response<*>) {
        // Protocol 1 carries the gift list and protocol 2 carries the send result wrapped in
        // another `Response`.
        when (response.protocol) {
            1 -> {//获取礼物列表成功
                gifts.clear()
                gifts.addAll(response.data as List<Gift>)
                // A new panel is built on every list result, replacing any previous `giftPanel`
                // reference.
                giftPanel = GiftBottomDialog(this, gifts, false)
                giftPanel!!.onGiftSelected = SendGiftAction(this)
                giftPanel?.show()
            }
            2 -> {
                val res = response.data as Response<SendGiftRequest>
                GiftToastUtils.showGiftResult(this, res)
                // The animation plays only when sending succeeded and the gift has a non-blank
                // `svgaUrl`.
                if (res.isSuccess && !res.data!!.gift.svgaUrl.isNullOrBlank()) {
                    showSvgaDialog(this, res.data!!.gift.svgaUrl)
                }
            }
        }
    }

    private fun handleViewModelResponse(response: Response<*>) {
        when (response.protocol) {
            1 -> {//和对方聊天权限检查
                // Chat is allowed if the partner passes `getXorLiver()` or either side is customer
                // service. After that, `isMeBlack` is checked before `isBlack`, and only when both
                // are false does the chat list get built.
                if (viewModel.chatUser.getXorLiver() || viewModel.currentUser
                            .isCustomerService || User.isCustomerService(viewModel.chatUser.id)) {
                    if (viewModel.chatUser.isMeBlack) {
                        val dialog = CommonAlertDialog(this)
                        dialog.setTitle("温馨提示")
                        dialog.setMessage("对方拒绝和你聊天")
                        dialog.setConfirmButton("好的") {
                            finish()
                        }
                        dialog.show()
                    } else if (viewModel.chatUser.isBlack) {
                        val dialog = CommonAlertDialog(this)
                        dialog.setTitle("温馨提示")
                        dialog.setMessage("TA已被你拉黑，无法聊天")
                        dialog.setConfirmButton("好的") {
                            finish()
                        }
                        dialog.show()
                    } else {
                        initChatList()
                    }
                } else {
                    val dialog = CommonAlertDialog(this)
                    dialog.setTitle("温馨提示")
                    dialog.setMessage("无法与${viewModel.chatUser.nickname}聊天")
                    dialog.setConfirmButton("好的") {
                        finish()
                    }
                    dialog.show()
                }
            }

            6 -> {//设置/取消拉黑用户
                val isBlack = response.data as Boolean
                UiUtils.toast(if (isBlack) "拉黑成功" else "取消拉黑成功")
                if (isBlack) {
                    finish()
                }
            }

            5 -> {//设置/取消关注对方
                // The toast reads `chatUser.isFriend` after the call, not the response data, so it
                // reflects the state the view model stored.
                if (viewModel.chatUser.isFriend) {
                    UiUtils.toast("关注成功")
                } else {
                    UiUtils.toast("取消关注成功")
                }
            }
            7 -> {//提交举报成功
                UiUtils.toast("我们会尽快处理您的举报")
                // When the report result's Boolean is true, the screen closes, in the same way as
                // a successful blacklist in protocol 6.
                val isBlack = response.data as Boolean
                if (isBlack) {
                    finish()
                }
            }
            8 -> {
                showSvgaDialog(this, response.data as String)
            }
        }
    }

    private fun handleLoadingDataState(dataLoading: Boolean) {
        binding.progressBar.visibility = if (dataLoading) View.VISIBLE else View.GONE
    }

    private fun handleReachTopFlag(reachTopFlag: Long) {
        // Any positive timestamp sets the flag; nothing here resets it to false.
        if (reachTopFlag > 0) {
            hasNoMoreMessages = true
            Timber.d("没有更多消息了")
        }
    }

    /**
     * Set only by `handleReachTopFlag`, once the view model reports the top of the history.
     */
    var hasNoMoreMessages = false

    private fun createEmojiPage(page: Int): View {

        // Page `n` covers indices `(n-1)*21` to `n*21`, with the end clamped to the list size. For
        // example, with 50 emojis, page 3 covers 42 until 50.
        val start = (page - 1) * 21
        var end = start + 21
        if (end > emojiList.size) {
            end = emojiList.size
        }

        val view = View.inflate(this, AppR.layout.emoji_gridview, null)
        val gridView = view.findViewById<ExpandGridView>(AppR.id.gvEmoji)
        val adapter = EmojiAdapter(this, 0, emojiList.subList(start, end))
        gridView.adapter = adapter
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val key = adapter.getItem(position) as String
            // The emoji text is appended at the end of the input rather than at the cursor.
            binding.messageInput.append(EmojiUtils.getEmojiText(this, EmojiUtils.getEmoji(key)))
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every dialog is dismissed and nulled here so none outlives the activity window.
        giftPanel?.dismiss()
        giftPanel = null
        reportDialog?.dismiss()
        reportDialog = null
        giftDialog?.dismiss()
        giftDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses close, in order, the gift panel, then the report dialog, then the input
        // layout; only when none of these is showing does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (giftPanel != null) {
                giftPanel?.dismiss()
                giftPanel = null
                return true
            }
            if (reportDialog != null) {
                reportDialog?.dismiss()
                reportDialog = null
                return true
            }
            if (binding.inputLayout.visibility == View.VISIBLE) {
                binding.inputLayout.visibility = View.GONE
            } else {
                return super.onKeyDown(keyCode, event)
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the view model's request
        // is repeated each time.
        viewModel.initRequest()
    }

    fun setFollowState(isFollow: Boolean) {
        // Each action closes the report menu first, then runs the view model call with a loading
        // indicator; results come back as protocols 5 or 6.
        reportDialog?.dismiss()
        reportDialog = null
        val viewModel = viewModel
        viewModel.launchWithLoading {
            viewModel.follow(isFollow)
        }
    }

    fun setBlacklistState(isBlack: Boolean) {
        reportDialog?.dismiss()
        reportDialog = null
        val viewModel = viewModel
        viewModel.launchWithLoading {
            viewModel.addBlack(isBlack)
        }
    }

    /**
     * Equivalent to `setFollowState(false)`.
     */
    fun cancelFollow() {
        reportDialog?.dismiss()
        reportDialog = null
        val viewModel = viewModel
        viewModel.launchWithLoading {
            viewModel.follow(false)
        }
    }
}
