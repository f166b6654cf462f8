/*
 * Binds a layout whose root and three clickable views (search, clear, send) are wired to one click
 * router, and whose other views are passed to the base class. The view tree is mapped into 10
 * slots: slots 0 to 3 are tagged views kept here, and slots 4 to 9 come from view ids. The first
 * executeBindings pass attaches the three listeners, and every click is dispatched by source id
 * through onClick. The clear and send actions read the fragment at click time, so they do nothing
 * until setFragment supplies one. The search action works without a fragment.
 */
package app.binding2

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.base.AppContext
import app.binding.callback.ClickListener
import app.call.home.EmptyAction
import app.call.home.HomeFragment2
import app.call.home.SendGroupMessageCoroutine
import app.call.home.WarmUpAction
import app.order.timer.CommonAlertDialog
import app.util.ActivityStack
import app.intent.IntentFactory
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.chat.GroupMessage
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SearchUserActivity
import tech.telbebex.livechat.app.widget.EnhanceTabLayout
import timber.log.Timber

class HiMsgSettingBinding private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>
) : HiMsgSettingBindingBase(component, view, 0
, bindings[7] as EnhanceTabLayout
, bindings[9] as LinearLayout
, bindings[6] as LinearLayout
, bindings[4] as View
, bindings[5] as View
, bindings[8] as ViewPager
), ClickListener.ClickHandler {

    // The view tree is mapped once and shared between the base views and the views held here
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds))

    /**
     * Starting at -1 makes hasPendingBindings report true before init runs. Bit 1 marks a fragment
     * change and bit 4 marks a full rebind.
     */
    private var mDirtyFlags: Long = -1
    private val rootLayout: RelativeLayout
    private val searchButton: ImageView
    private val clearButton: ImageView
    private val sendButton: LinearLayout

    private val clearClickListener: android.view.View.OnClickListener
    private val sendClickListener: android.view.View.OnClickListener
    private val searchClickListener: android.view.View.OnClickListener

    init {
        // The init block runs after the base constructor, so the shared bindings array is already
        // filled. Setting each tag to null removes the layout tag that mapBindings used to locate
        // the view.
        this.rootLayout = bindings[0] as RelativeLayout;
        this.rootLayout.setTag(null);
        this.searchButton = bindings[1] as ImageView;
        this.searchButton.setTag(null);
        this.clearButton = bindings[2] as ImageView;
        this.clearButton.setTag(null);
        this.sendButton = bindings[3] as LinearLayout;
        this.sendButton.setTag(null);

        // Storing the binding under the dataBinding tag lets the data-binding library find this
        // binding from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The integers are the source ids that onClick switches on: 1 is search, 2 is clear and 3
        // is send.
        clearClickListener = ClickListener(this, 2)
        sendClickListener = ClickListener(this, 3)
        searchClickListener = ClickListener(this, 1)
        // This sets flag 4, so the first executeBindings pass attaches the three listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, so a pending bit 1 is replaced by 4.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            54 -> {
                setFragment(variable as HomeFragment2?);
            }
            14 -> {
                run { val user = variable as tech.telbebex.livechat.app.api.user.User? }
            }
            else -> {
                // An unknown variable id returns false, so the caller knows this layout does not
                // declare it.
                return false;
            }
        }
        return true;
    }

    /**
     * Only the reference and bit 1 change here; the listeners read mFragment when clicked, so a
     * new fragment takes effect without reattaching them.
     */
    override fun setFragment(fragment: HomeFragment2?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L

        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        // After setFragment alone the flags are 1, and 1 and 4 gives 0, so the listeners are not
        // attached again.
        if (dirtyFlags and 4L != 0L) {
            searchButton.setOnClickListener(searchClickListener)
            clearButton.setOnClickListener(clearClickListener)
            sendButton.setOnClickListener(sendClickListener)
        }
    }

    override fun onClick(sourceId: Int, callbackArg: View) {
        when (sourceId) {
            2 -> run {
                // Copying the field to a local keeps the null check valid even if mFragment
                // changes meanwhile.
                val fragmentLocal = mFragment
                if (fragmentLocal != null) {
                    fragmentLocal.showHiMsgPopup()
                }
            }
            3 -> run {
                val fragmentLocal = mFragment
                if (fragmentLocal != null) {
                    val user: User = AppData.currentUser!!

                    // 如果不是 VIP 用户, 则提示 VIP 充值
                    if (!user.isVip) {
                        // The group-message popup is closed before the purchase dialog opens.
                        fragmentLocal.hiMsgPopup?.dismiss()

                        // 弹出 VIP 充值弹框
                        val context = fragmentLocal.requireContext()
                        val confirmDialog: CommonAlertDialog = CommonAlertDialog(context)
                        confirmDialog.setTitle("群发消息")
                        confirmDialog.setMessage("VIP才能群发消息，是否购买？")
                        confirmDialog.setConfirmButton("购买", WarmUpAction)
                        confirmDialog.cancel(EmptyAction)
                        confirmDialog.show()
                    } else {
                        val activity = fragmentLocal.requireActivity();
                        val msg: String? = fragmentLocal.getSharedPreferenceString(activity, "himsg")

                        var himsgid: Long = 0
                        val activity1 = fragmentLocal.requireActivity();
                        // The id comes from its own preferences file, and the default 0 means no
                        // id was stored.
                        himsgid = activity1.getSharedPreferences("himsgid", Context.MODE_PRIVATE).getLong("himsgid", himsgid)
                        Timber.i("-----" + himsgid + "------------" + fragmentLocal.hiMsgSettingViewModel.verifyData + "--------------------")

                        // Sending needs a non-empty message and a nonzero id. For example, an
                        // empty string or an id of 0 reopens the popup instead.
                        if (msg != null && msg.length > 0 && himsgid != 0L) {
                            val message: GroupMessage = GroupMessage()
                            message.content = msg
                            fragmentLocal.params = message

                            // A verifyData of 0 uses the stored id. Any other value is read as a
                            // Double and truncated, so 123.0 becomes id 123.
                            if (fragmentLocal.hiMsgSettingViewModel.verifyData == 0) {
                                fragmentLocal.params.id = himsgid
                            } else {
                                fragmentLocal.params.id = (fragmentLocal.hiMsgSettingViewModel.verifyData as Double).toLong()
                            }

                            // The coroutine gets the view model and the params assembled above,
                            // and runs under the view model's loading wrapper.
                            fragmentLocal.hiMsgSettingViewModel.launchWithLoading(
                                    block = SendGroupMessageCoroutine(
                                            fragmentLocal.hiMsgSettingViewModel,
                                            fragmentLocal.params,
                                    )
                            )
                        } else {
                            fragmentLocal.showHiMsgPopup()
                        }
                    }
                }
            }
            1 -> run {
                // When no activity is on the stack, the application context is used instead.
                val context: Context = ActivityStack.currentActivity ?: AppContext.getAppContext();
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", SearchUserActivity::class.java.simpleName)
                }

                // 启动 SearchUserActivity
                val intent = IntentFactory.createIntent(context, context, SearchUserActivity::class.java);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that fallback case.
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent);
                Timber.i("start activity: %s", SearchUserActivity::class.java.simpleName);
            }
        }
    }

    companion object {
        /**
         * This maps view ids to binding slots 4 to 9, and those slots match the casts passed to
         * the base constructor.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_search, 4)
            sViewsWithIds.put(R.id.sendbox, 5)
            sViewsWithIds.put(R.id.llyt_input, 6)
            sViewsWithIds.put(R.id.fragment_group_msg_tabs, 7)
            sViewsWithIds.put(R.id.fragment_group_msg_pager, 8)
            sViewsWithIds.put(R.id.group_send_content, 9)
        }
    }
}
