/*
 * Data binding for the chat screen that maps the inflated view tree into typed fields and records
 * which of its three variables changed (activity, item, presenter) in a bit mask. Each setter ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings reads and clears the mask under
 * the lock, so one pass applies every change made since the last one. Click listeners are built
 * once in init and all route to onClick by a numeric handler id. Typed text flows back into the
 * presenter's cursor through textCallback.
 */
package app.binding2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.R
import androidx.viewpager.widget.ViewPager
import app.binding.callback.ClickListener
import app.common.model.TitleBarParams
import app.binding.adapter.BindingAdapters
import app.order.timer.CommonAlertDialog
import app.social.chat.ChatViewModel
import app.social.chat.ChatActivityFinishAction
import app.social.chat.NoopAction
import app.social.chat.ReloadAction
import app.social.chat.SendMessageCoroutine
import app.util.ActivityLauncher
import app.util.KeyboardUtils
import app.util.StringUtils
import app.util.UiUtils
import tech.telbebex.livechat.app.api.chat.ChatUser
import tech.telbebex.livechat.app.api.chat.Message
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.common.NavCommonLayout
import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * Receives the array produced by mapBindings: indices 12 and 14 to 21 feed the ChatBinding base,
 * and the remaining slots become the fields below.
 */
class ChatPanelBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ChatBinding(
        bindingComponent, root, 0, bindings[12] as EditText,
        bindings[19] as ImageView, bindings[16] as ImageView, bindings[17] as ImageView,
        bindings[18] as ImageView, bindings[20] as LinearLayout, bindings[15] as ListView,
        bindings[14] as ProgressBar, bindings[21] as ViewPager
    ), ClickListener.ClickHandler {

    // views
    val rootLayout: LinearLayout = bindings[0] as LinearLayout
    val navLayout: NavCommonLayout = bindings[1] as NavCommonLayout
    val giftRow: LinearLayout
    val shareRow: LinearLayout
    val shareButton: Button
    val noteRow: LinearLayout
    val noteText: TextView
    val actionButton: Button
    val rechargeRow: LinearLayout
    val rechargeText: TextView
    val funRow: LinearLayout
    val goodsRow: LinearLayout
    val toolRow: LinearLayout
    val sendClickListener: ClickListener
    val emojiClickListener: ClickListener
    val giftClickListener: ClickListener
    val copyWeChatClickListener: ClickListener
    val funClickListener: ClickListener
    val toolClickListener: ClickListener
    val actionClickListener: ClickListener

    /**
     * Pending changes: bit 1 is activity, 2 is item, 4 is presenter and 8 is a full rebind. Bits
     * 0x10 and 0x20 are only set on the local copy inside executeBindings. The mask starts with
     * all bits set and is reset to 8 by invalidateAll in init.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Clears the tags that mapBindings used to locate views, then stores this binding on the root
     * under the dataBinding id.
     */
    init {
        messageInput.setTag(null)
        rootLayout.setTag(null)
        navLayout.setTag(null)
        giftRow = bindings[10] as LinearLayout
        giftRow.setTag(null)
        shareRow = bindings[11] as LinearLayout
        shareRow.setTag(null)
        shareButton = bindings[13] as Button
        shareButton.setTag(null)
        noteRow = bindings[2] as LinearLayout
        noteRow.setTag(null)
        noteText = bindings[3] as TextView
        noteText.setTag(null)
        actionButton = bindings[4] as Button
        actionButton.setTag(null)
        rechargeRow = bindings[5] as LinearLayout
        rechargeRow.setTag(null)
        rechargeText = bindings[6] as TextView
        rechargeText.setTag(null)
        funRow = bindings[7] as LinearLayout
        funRow.setTag(null)
        goodsRow = bindings[8] as LinearLayout
        goodsRow.setTag(null)
        toolRow = bindings[9] as LinearLayout
        toolRow.setTag(null)
        root.setTag(R.id.dataBinding, this)

        // Each listener forwards clicks to onClick with its id; executeBindings decides which view
        // gets which listener.
        sendClickListener = ClickListener(this, 6)
        emojiClickListener = ClickListener(this, 5)
        giftClickListener = ClickListener(this, 2)
        copyWeChatClickListener = ClickListener(this, 4)
        funClickListener = ClickListener(this, 7)
        toolClickListener = ClickListener(this, 3)
        actionClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Maps 22 views: slots 14 to 21 come from iconResIds by view id, and the others come from
     * their tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
            : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, iconResIds))

    /**
     * True while any dirty bit is set, which includes right after construction because init leaves
     * bit 8.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 falls inside both 0xc and 0xa, so the next pass attaches the listeners and refreshes
     * every presenter and item view.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 8 }
        requestRebind()
    }

    // 输入框内容变化时写回 presenter
    val textCallback = object : InverseBindingListener {
        // Reads the input's current text and stores it as the presenter's cursor; with no
        // presenter the text is dropped.
        override fun onChange() {
            val cursor = BindingAdapters.getTextString(messageInput)
            presenter?.cursor = cursor
        }
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids 20, 12 and 51 select activity, item and presenter; any other id returns false to signal
     * that the variable is not in this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setActivity(value as ChatActivity?)
        } else if (12 == variableId) {
            setItem(value as TitleBarParams?)
        } else if (51 == variableId) {
            setPresenter(value as ChatViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 2 makes the next pass rebind the nav layout through CommonNavBinder.
     */
    override fun setItem(item: TitleBarParams?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    /**
     * Bit 1 is never tested in executeBindings; the activity is only read when onClick runs.
     */
    override fun setActivity(activity: ChatActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 4 refreshes every presenter-driven view, including the message input text.
     */
    override fun setPresenter(presenter: ChatViewModel?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun executeBindings() {
        //region 读取数据
        var dirtyFlags: Long

        // Taking a snapshot and clearing the mask under the lock means a setter called during this
        // pass marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val item = item
        val presenter = presenter

        val searchText: String?
        val cursor: String?
        var loading = false
        var autoRead = false
        val chatUserId: String?
        val inputText_bool: Boolean
        var chat_user_presenter_user_bill_user = false
        val inputText: String?
        val chatUser: ChatUser?

        val label_policy_1: Boolean
        val autoReadNot: Boolean

        // Presenter values are derived only on a presenter change or a full rebind; otherwise the
        // locals stay false or null and the views below are not touched.
        if (dirtyFlags and 0xc != 0L) {
            if (presenter != null) {
                searchText = presenter.searchText
                cursor = presenter.cursor
                loading = presenter.loading
                autoRead = presenter.autoRead
                chatUser = presenter.chatUser
                inputText = presenter.inputText
            } else {
                searchText = null
                cursor = null
                inputText = null
                chatUser = null
            }

            // loading
            inputText_bool = !loading

            // auto_read
            label_policy_1 = !autoRead

            if (chatUser != null) {
                // chat_user
                chatUserId = chatUser.id
            } else {
                chatUserId = null
            }

            // chat_user_presenter_user_bill_user
            chat_user_presenter_user_bill_user = User.isBillUser(chatUserId)
            // Chooses which extra check runs: a bill user sets 0x20, and anyone else sets 0x10 so
            // that isSystemUser is asked below.
            if (dirtyFlags and 0xc != 0L) {
                if (chat_user_presenter_user_bill_user) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
        } else {
            searchText = null
            cursor = null
            inputText = null
            inputText_bool = false
            label_policy_1 = false
            chatUserId = null
        }

        var chat_user_presenter_user_system_user = false
        // Runs only for non-bill users; for a bill user the result is already true, so the system
        // check is skipped.
        if (dirtyFlags and 0x10L != 0L) {
            // chat_user_presenter_user_system_user
            chat_user_presenter_user_system_user = User.isSystemUser(chatUserId)
        }

        // funRow hides for bill or system users. Example: isBillUser false and isSystemUser true
        // sets 0x10, so system is true, autoReadNot is true and funRow becomes GONE.
        if (dirtyFlags and 0xc != 0L) {
            autoReadNot = if (chat_user_presenter_user_bill_user) {
                true
            } else {
                chat_user_presenter_user_system_user
            }
        } else {
            autoReadNot = false
        }
        //endregion

        //region 填充数据
        if (dirtyFlags and 8L != 0L) {
            // Listeners and the text watcher are attached only on a full rebind, which init
            // guarantees for the first pass.
            messageInput.setOnClickListener(sendClickListener)
            BindingAdapters.setTextWatcher(messageInput, null, null, null, textCallback)

            // Click ids: giftRow 4, shareRow 5, shareButton 7, actionButton 1, goodsRow 2, toolRow
            // 3, messageInput 6.
            giftRow.setOnClickListener(copyWeChatClickListener)
            shareRow.setOnClickListener(emojiClickListener)
            shareButton.setOnClickListener(funClickListener)
            actionButton.setOnClickListener(actionClickListener)
            goodsRow.setOnClickListener(giftClickListener)
            toolRow.setOnClickListener(toolClickListener)
        }

        // noteRow shows only while loading, and rechargeRow shows only when autoRead is set.
        // messageInput mirrors the presenter's cursor, which is how clearing cursor after sending
        // empties the field.
        if ((dirtyFlags and 0xcL) != 0L) {
            BindingAdapters.setText(messageInput, cursor)
            ViewVisibility.setGone(noteRow, inputText_bool)
            BindingAdapters.setText(noteText, searchText)
            ViewVisibility.setGone(rechargeRow, label_policy_1)
            BindingAdapters.setText(rechargeText, inputText)
            ViewVisibility.setGone(funRow, autoReadNot)
        }
        //endregion

        if ((dirtyFlags and 0xa) != 0L) {
            // Nav
            CommonNavBinder.bindCommonNav(navLayout, item)
        }
    }

    companion object {
        /**
         * Views with no binding expression, keyed by view id and assigned array slots 14 to 21 for
         * mapBindings.
         */
        val iconResIds = SparseIntArray().apply {
            val iconResOffset = 14
            put(tech.telbebex.livechat.app.R.id.pb_chat_loading, iconResOffset)
            put(tech.telbebex.livechat.app.R.id.lv_messages, iconResOffset + 1)
            put(tech.telbebex.livechat.app.R.id.iv_chat_more, iconResOffset + 2)
            put(tech.telbebex.livechat.app.R.id.iv_chat_attach, iconResOffset + 3)
            put(tech.telbebex.livechat.app.R.id.iv_chat_gift, iconResOffset + 4)
            put(tech.telbebex.livechat.app.R.id.iv_chat_voice, iconResOffset + 5)
            put(tech.telbebex.livechat.app.R.id.ll_chat_input, iconResOffset + 6)
            put(tech.telbebex.livechat.app.R.id.vp_emoji, iconResOffset + 7)
        }
    }

    /**
     * Each case does nothing while activity is null; a return inside the let blocks exits onClick
     * itself.
     */
    override fun onClick(handlerId: Int, view: View?) {
        when (handlerId) {
            // 礼物
            2 -> {
                // Collapses inputLayout, then asks the gift view model to query.
                activity?.let {
                    val binding = it.binding as ChatBinding
                    binding.inputLayout.visibility = View.GONE
                    it.giftViewModel.query()
                }
            }
            // Ids 3 and 4 both start a call with the chat user's id and differ only in the first
            // argument, 1 or 2.
            3 -> activity?.let {
                ActivityLauncher.startCall(1, (it.viewModel as ChatViewModel).chatUser.id)
            }
            4 -> activity?.let {
                ActivityLauncher.startCall(2, (it.viewModel as ChatViewModel).chatUser.id)
            }
            // 切换表情 / 键盘
            5 -> activity?.let {
                val binding = it.binding as ChatBinding
                val layout = binding.inputLayout
                // Toggles inputLayout; when it opens, the soft keyboard is hidden.
                if (layout.visibility == View.VISIBLE) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                    KeyboardUtils.hideKeyboard(it)
                }
            }
            // 点击输入框时收起表情
            6 -> activity?.let {
                val binding = it.binding as ChatBinding
                binding.inputLayout.visibility = View.GONE
            }
            // 发送消息
            7 -> activity?.let {
                // Three guards run in order, each showing feedback and returning: the feature is
                // disabled and the chat is not reserved; paper is short and neither side is
                // customer service; the cursor text is empty. AppData.currentUser must be set, or
                // the !! throws.
                val user0 = AppData.currentUser!!
                if (user0.funDisabled && !User.isReservedUser(it.viewModel.chatUser.id)) {
                    val alertDialog = CommonAlertDialog(it)
                    alertDialog.setTitle("功能限制")
                    alertDialog.setMessage("您暂时无法使用此功能")
                    alertDialog.setConfirmButton("我知道了", ChatActivityFinishAction(it))
                    alertDialog.show()
                    return
                }

                if (!it.viewModel.currentUser.hasEnoughPaper() &&
                        !User.isCustomerService(it.viewModel.chatUser.id) &&
                        !it.viewModel.currentUser.isCustomerService
                ) {
                    val alertDialog = CommonAlertDialog(it)
                    alertDialog.setTitle("充值提醒")
                    alertDialog.setMessage("纸条和余额不足，请充值")
                    alertDialog.setConfirmButton("去充值", ReloadAction)
                    alertDialog.cancel(NoopAction)
                    alertDialog.show()
                    return
                }

                if (StringUtils.isEmpty((it.viewModel as ChatViewModel).cursor)) {
                    UiUtils.showToastWithDefaultDuration("请输入要发送的文字")
                    return
                }

                KeyboardUtils.hideKeyboard(it)
                val binding = it.binding as ChatBinding
                binding.inputLayout.visibility = View.GONE
                val viewModel = it.viewModel
                // Builds a type 1 message from the cursor text and sends it via launchWithLoading
                // with false.
                val message = Message<Any>(1, (it.viewModel as ChatViewModel).cursor!!)
                viewModel.launchWithLoading(false, SendMessageCoroutine(viewModel, message))
                (it.viewModel as ChatViewModel).cursor = ""
                // Setting the presenter again marks bit 4, so the next pass writes the now-empty
                // cursor back into messageInput.
                it.binding.setPresenter(it.viewModel)
            }
            // 复制客服微信号
            1 -> activity?.let {
                // Copies only the first entry of keFuWeChats. An empty list does nothing, and a
                // null appConfig throws on the !!.
                if (AppData.appConfig!!.keFuWeChats.isNotEmpty()) {
                    val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("客服微信", AppData.appConfig!!.keFuWeChats[0])
                    clipboard.setPrimaryClip(clip)
                    UiUtils.showToastWithDefaultDuration("微信号已复制，请打开微信联系客服")
                }
            }
        }
    }

}
