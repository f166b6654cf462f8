/*
 * Data-binding class for the teen-mode dialog layout, holding a User and a ClipboardHelper as its
 * variables. setUser and setViewData record dirty bits and request a rebind. executeBindings then
 * consumes those bits: it sets the button label and the visibility of the two customer-service
 * views from user.teenMode, and attaches the click listeners on the first pass. Clicks are routed
 * back into onClick through ClickListener instances that carry source ids 1 to 3. onClick uses the
 * ClipboardHelper for its context and as the holder of the dialog it opens.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapter.BindingAdapters
import app.binding.callback.ClickListener
import app.common.model.BindingListAdapter
import app.order.timer.CommonAlertDialog
import app.profile.ClipboardHelper
import app.profile.DismissBindingAction
import app.util.ActivityLauncher
import app.util.UiUtils
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.me.TheenModeActivity

/**
 * bindings is the view array from mapBindings: slot 4 is the view mapped from R.id.qiantianIV and
 * goes to the base class, and slots 0 to 3 are assigned in init.
 */
class TeenModeDialogBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : UserBindingBase(bindingComponent, root, 0, bindings[4] as LinearLayout), ClickListener.ClickHandler {

    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    /**
     * Starts with all bits set until invalidateAll in init replaces it with 0x4. Bits: 0x1 means
     * viewData changed, 0x2 means user changed, 0x4 means full rebind; 0x8 and 0x10 are set only
     * inside executeBindings.
     */
    private var mDirtyFlags: Long = -1

    val rootLayout2: LinearLayout
    val teenModeButton: Button
    val wechatText: TextView
    val kefuLayout: LinearLayout
    private val copyWechatListener: View.OnClickListener
    private val kefuDialogListener: View.OnClickListener
    private val teenModeClickListener: View.OnClickListener

    init {
        rootLayout2 = bindings[0] as LinearLayout
        rootLayout2.tag = null
        teenModeButton = bindings[1] as Button
        teenModeButton.tag = null
        wechatText = bindings[2] as TextView
        wechatText.tag = null
        kefuLayout = bindings[3] as LinearLayout
        kefuLayout.tag = null
        // Registers this binding on the root view so the binding can be looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The integer is the source id that onClick switches on: 1 is the teen-mode button, 2 the
        // WeChat text, 3 the customer-service layout.
        copyWechatListener = ClickListener(this, 2)
        kefuDialogListener = ClickListener(this, 3)
        teenModeClickListener = ClickListener(this, 1)
        // Forces the first executeBindings to attach the listeners and compute the texts, because
        // bit 0x4 falls inside both masks tested there.
        invalidateAll()
    }

    override fun onClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                //关闭青少年模式按钮
                val viewData = viewData
                if (viewData != null) {
                    // Reads the global current user rather than the bound user, and the !! throws
                    // if it is null.
                    val teenModeFlg = AppData.currentUser!!.teenMode
                    if (teenModeFlg) {
                        // 比较当前页面与青少年模式页面的类名
                        var startUser = viewData.context.toString().substring(viewData.context.toString().lastIndexOf(".") + 1, viewData.context.toString().indexOf("@"))
                        var loginUser = TheenModeActivity().toString().substring(TheenModeActivity().toString().lastIndexOf(".") + 1, TheenModeActivity().toString().indexOf("@"))

                        // When the dialog sits on the teen-mode activity itself, the password
                        // screen opens with false; from any other context the teen-mode screen
                        // opens.
                        if (startUser == loginUser) {
                            ActivityLauncher.startTheenModePass(false)
                        } else {
                            ActivityLauncher.startTheenMode()
                        }
                    } else {
                        // Outside teen mode the button acts as an acknowledgement and only closes
                        // the dialog held by ClipboardHelper.instance.
                        ClipboardHelper.instance?.dialog?.dismiss()
                    }
                }
            }
            2 -> {
                ActivityLauncher.startTheenMode()
            }
            3 -> {
                // 弹出弹窗-客服微信
                val viewData = viewData
                //点击进来之前先判断是否有微信可以复制，没有就提示
                if (viewData != null) {
                    // An empty list shows a toast and returns without building any dialog.
                    val keFuWeChats = AppData.appConfig!!.keFuWeChats
                    if (keFuWeChats.isEmpty()) {
                        UiUtils.showToastWithDefaultDuration("忘记密码请联系客服")
                        return
                    }

                    val binding = TextBinding2.inflate(LayoutInflater.from(viewData.context))
                    binding.setText("复制客服微信")
                    binding.recyclerView.layoutManager = LinearLayoutManager(viewData.context)
                    // Each WeChat entry is bound through item_deposit_wechat, with viewData passed
                    // in as the activity variable.
                    binding.recyclerView.adapter = BindingListAdapter(AppData.appConfig!!.keFuWeChats, R.layout.item_deposit_wechat, BR.kefuVxData, BR.activity, viewData)
                    val dialog = CommonAlertDialog(viewData.context)
                    dialog.setCustomView(binding.root)
                    dialog.heightLimited = true
                    dialog.setConfirmButton("我知道了", DismissBindingAction(viewData, binding))
                    dialog.show()
                    viewData.copyDialog = dialog
                }
            }
            else -> {

            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are read and cleared under the lock, so a setter that runs during binding marks a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var userTeenModeFlg = false
        val userApply: Boolean
        var teenModeTxt: String? = null
        var kefuBtnFlg = false
        val user = user
        // Masks 0x2 and 0x4, a user change or a full rebind. A null user counts as not in teen
        // mode.
        if ((dirtyFlags and 0x6L) != 0L) {
            if (user != null) {
                userApply = user.teenMode
            } else {
                userApply = false
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                // 0x10 and 0x8 record which branch was taken; nothing later in this method reads
                // them.
                if (userApply) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            if (userApply) {
                userTeenModeFlg = true
            } else {
                userTeenModeFlg = false
            }
            // 客服按钮显示隐藏
            kefuBtnFlg = !userApply
            if (userApply) {
                teenModeTxt = "关闭青少年模式"
            } else {
                teenModeTxt = "我知道了"
            }
        }
        // Listeners are attached only on a 0x4 pass, so invalidateAll is what wires them up.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.teenModeButton.setOnClickListener(teenModeClickListener)
            this.wechatText.setOnClickListener(copyWechatListener)
            this.kefuLayout.setOnClickListener(kefuDialogListener)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // 关闭按钮
            BindingAdapters.setText(this.teenModeButton, teenModeTxt)
            // 客服微信按钮
            ViewVisibility.setGone(this.wechatText, userTeenModeFlg)
            // 客服微信按钮&文字
            ViewVisibility.setGone(this.kefuLayout, kefuBtnFlg)
        }
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits instead of OR-ing them, because 0x4 alone covers
            // everything executeBindings updates.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns false for an unknown variable id, telling the caller the variable does not belong to
     * this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewData == variableId) {
            setViewData(variable as ClipboardHelper?)
        } else if (BR.user == variableId) {
            setUser(variable as User?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setUser(user: User?) {
        this.user = user
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute the label and the visibility.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.user)
        super.requestRebind()
    }

    override fun setViewData(viewData: ClipboardHelper?) {
        this.viewData = viewData
        synchronized(this) {
            // executeBindings never tests bit 0x1; viewData is read only when a click is handled.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.viewData)
        super.requestRebind()
    }

    companion object {

        private val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            // Maps the untagged qiantianIV view to slot 4 of the bindings array, the slot handed
            // to the base class.
            sViewsWithIds.put(R.id.qiantianIV, 4)
        }
    }
}
