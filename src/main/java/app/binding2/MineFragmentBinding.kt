/*
 * Binds a profile screen layout to a MeViewModel's user LiveData and a MeFragment, and turns taps
 * on its rows into screen launches. The constructor collects 29 views into an array, and init
 * takes views out of it by index, clears their tags, creates fourteen numbered ClickListener
 * objects and calls invalidateAll. Setters and onFieldChange OR bits into mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings takes and clears those bits, then writes user
 * text, drawables and listeners according to which bits were set. Taps return through
 * onClick(sourceId), which starts activities through ActivityLauncher or through an Intent built
 * from the current activity or the application context.
 */
package app.binding2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.AppContext
import app.binding.callback.ClickListener
import app.profile.MeFragment
import app.profile.MeViewModel
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.BillActivity
import tech.telbebex.livechat.app.money.WithdrawActivity
import tech.telbebex.livechat.app.other.FeedbackActivity
import tech.telbebex.livechat.app.other.SettingsActivity
import tech.telbebex.livechat.app.social.InviteRuleActivity
import tech.telbebex.livechat.app.social.RankActivity
import androidx.databinding.adapters.TextViewBindingAdapter
import app.intent.IntentFactory
import timber.log.Timber

/**
 * The superclass takes eight views from the same bindings array by index (23 to 28, plus 11 and
 * 13); titleText and subtitleText, written in executeBindings, are inherited from it rather than
 * declared here.
 */
class MineFragmentBinding private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : ListBaseBinding(bindingComponent, root, 1, bindings[24] as LinearLayout?, bindings[27] as LinearLayout?, bindings[28] as RecyclerView?, bindings[13] as TextView?, bindings[11] as TextView?, bindings[26] as TextView?, bindings[25] as TextView?, bindings[23] as View?), ClickListener.ClickHandler {

    /**
     * mapBindings fills an array of 29 slots from the inflated root; views listed in sViewsWithIds
     * land at their mapped indexes 23 to 28, and the other views fill the remaining slots.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds))

    /**
     * Bit set of pending work: 1 means the user LiveData value changed, 2 the fragment was set, 4
     * the view model was set and 8 a full invalidation. Every writer shown changes it inside
     * synchronized(this).
     */
    var mDirtyFlags: Long

    /**
     * Each view below is read from the bindings array at a fixed index in init, and the index
     * order differs from the declaration order; feedbackRow, for example, is slot 2.
     */
    val userInfoLayout: LinearLayout
    val logoutButton: Button
    val walletRow: RelativeLayout
    val withdrawRow: RelativeLayout
    val avatarView: ImageView
    val orderRow: LinearLayout
    val couponRow: LinearLayout
    val rankRow: LinearLayout
    val inviteRow: LinearLayout
    val billRow: LinearLayout
    val feedbackRow: LinearLayout
    val settingsRow: LinearLayout
    val faqRow: LinearLayout
    val helpRow: LinearLayout
    val nicknameView: TextView
    val genderButton: Button
    val vipBadgeLayout: LinearLayout
    val genderIcon: ImageView
    val ageView: TextView
    val userIdView: TextView
    val copyIdView: TextView

    /**
     * Which screen a listener opens depends only on the number it was created with in init, not on
     * its field name; shareClickListener, for example, carries 4, and onClick maps 4 to the
     * deposit screen.
     */
    val billClickListener: View.OnClickListener
    val navigatorClickListener: View.OnClickListener
    val messageClickListener: View.OnClickListener
    val rankClickListener: View.OnClickListener
    val withdrawClickListener: View.OnClickListener
    val settingsClickListener: View.OnClickListener
    val shareClickListener: View.OnClickListener
    val feedbackClickListener: View.OnClickListener
    val copyIdClickListener: View.OnClickListener
    val inviteRuleClickListener: View.OnClickListener
    val callClickListener: View.OnClickListener
    val avatarClickListener: View.OnClickListener
    val copyUserIdListener: View.OnClickListener
    val faqClickListener: View.OnClickListener

    override fun executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives while
        // binding is running sets fresh bits and causes another pass instead of being lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The model is read once into a local, so one pass uses the same model from start to
        // finish even if the setter runs meanwhile.
        val itemViewModel = mItemViewModel
        var user: User? = null
        var vip = false
        var userId: String? = null
        var nickname: String? = null
        var financialInfo: String? = null
        var balance: String? = null
        var gender = false
        var age: String? = null
        var genderIconDrawable: Drawable? = null
        var genderBadgeDrawable: Drawable? = null
        // 13 is 1 | 4 | 8, so this block runs when the LiveData value changed, the model was
        // replaced or everything was invalidated. After setItemViewModel the flags are 4, 4 & 13 =
        // 4, so it runs; 4 & 8 = 0, so the listener block is skipped.
        if (dirtyFlags and 13L != 0L) {
            val userData = itemViewModel?.userData

            // Registers this binding as observer of the model's LiveData under local id 0, the
            // only id onFieldChange accepts; a later value change comes back as bit 1.
            updateLiveDataRegistration(0, userData)

            // With a null model, LiveData or value, every local keeps its default: texts null,
            // gender false and vipInUse false.
            user = userData?.value
            var vipInUse = false
            if (user != null) {
                financialInfo = user.profitCoinStr
                vipInUse = user.vipInUse()
                userId = user.id
                nickname = user.nickname
                balance = user.buyCoinStr
                gender = user.isMale
                age = user.ageString
            }

            // Only the local copy of the flags is marked with the chosen gender branch
            if (dirtyFlags and 13L != 0L) {
                if (gender) {
                    dirtyFlags = dirtyFlags or 32L or 128L
                } else {
                    dirtyFlags = dirtyFlags or 16L or 64L
                }
            }
            // genderButton is enabled from this inverted value: a user with vipInUse true gets a
            // disabled button, while a null user leaves it enabled.
            vip = !vipInUse

            // The drawables are loaded with each target view's own context. Male picks the male
            // resources; any other case, a null user included, picks the female ones.
            genderIconDrawable = if (gender) {
                AppCompatResources.getDrawable(genderIcon.context, R.drawable.ic_gender_male)
            } else {
                AppCompatResources.getDrawable(genderIcon.context, R.drawable.ic_gender_female)
            }
            genderBadgeDrawable = AppCompatResources.getDrawable(vipBadgeLayout.context, if (gender) R.drawable.bg_gender_male else R.drawable.bg_gender_female)
        }
        // Bit 8 is set only by invalidateAll, so listeners are attached on the first pass and
        // again after each full invalidation, not on ordinary data changes.
        if (dirtyFlags and 8L != 0L) {
            // Resulting tap ids: logoutButton 1 profile, walletRow 4 deposit, withdrawRow 5
            // withdraw, avatarView 6 user home, orderRow 7 rank, couponRow 8 vip, rankRow 9 task,
            // inviteRow 10 invite rule, billRow 11 bill, feedbackRow 2 user home, settingsRow 12
            // feedback, faqRow 13 FAQ web page, helpRow 14 settings, copyIdView 3 copy id.
            logoutButton.setOnClickListener(this.navigatorClickListener)
            walletRow.setOnClickListener(this.shareClickListener)
            withdrawRow.setOnClickListener(this.withdrawClickListener)
            avatarView.setOnClickListener(this.avatarClickListener)
            orderRow.setOnClickListener(this.rankClickListener)
            couponRow.setOnClickListener(this.callClickListener)
            rankRow.setOnClickListener(this.messageClickListener)
            inviteRow.setOnClickListener(this.inviteRuleClickListener)
            billRow.setOnClickListener(this.billClickListener)
            feedbackRow.setOnClickListener(this.copyIdClickListener)
            settingsRow.setOnClickListener(this.feedbackClickListener)
            faqRow.setOnClickListener(this.faqClickListener)
            helpRow.setOnClickListener(this.settingsClickListener)
            copyIdView.setOnClickListener(this.copyUserIdListener)
        }
        // Writes every user-derived view in one place; when the user is null the text views are
        // given null and the avatar loader gets null.
        if (dirtyFlags and 13L != 0L) {
            AvatarBindingAdapter.loadAvatar(avatarView, user)
            TextViewBindingAdapter.setText(nicknameView, nickname)
            BindingAdapterUtil.setEnabled(genderButton, vip)
            vipBadgeLayout.background = genderBadgeDrawable
            genderIcon.setImageDrawable(genderIconDrawable)
            TextViewBindingAdapter.setText(ageView, age)
            TextViewBindingAdapter.setText(userIdView, userId)
            // titleText shows profitCoinStr and subtitleText shows buyCoinStr.
            TextViewBindingAdapter.setText(titleText, financialInfo)
            TextViewBindingAdapter.setText(subtitleText, balance)
        }
    }

    /**
     * Any set bit counts as pending, including the -1 set in init and the 8 set by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean =
            synchronized(this) {
                mDirtyFlags != 0.toLong()
            }

    /**
     * Assigns rather than ORs, so earlier bits are replaced by 8. Because 8 is inside mask 13 and
     * is also tested alone, the next pass still refreshes the user views and reattaches the
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only a change on local field 0, the user LiveData, with fieldId 0 sets bit 1 and returns
     * true, which tells the framework a rebind is needed; every other combination returns false
     * and leaves the flags alone.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Variable id 20 goes to the fragment setter and 51 to the view model setter; any other id
     * returns false with nothing changed. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (20 == variableId) {
            setListViewModel(variable as MeFragment?)
        } else if (51 != variableId) {
            return false
        } else {
            setItemViewModel(variable as MeViewModel?)
        }
        return true
    }

    /**
     * Bit 2 is not tested by any block in executeBindings (13 is 1 | 4 | 8), so setting the
     * fragment alone changes no view; onClick reads mListViewModel when a tap happens.
     */
    override fun setListViewModel(listViewModel: MeFragment?) {
        mListViewModel = listViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 4 reruns the user block on the next pass, which moves the LiveData registration to the
     * new model's userData.
     */
    override fun setItemViewModel(itemViewModel: MeViewModel?) {
        mItemViewModel = itemViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Views are assigned before invalidateAll, because the rebind it requests reads them. The tags
     * are cleared after mapBindings has used them to locate the views.
     */
    init {
        mDirtyFlags = -1L
        this.userInfoLayout = bindings[0] as LinearLayout
        this.userInfoLayout.setTag(null)
        this.logoutButton = bindings[1] as Button
        this.logoutButton.setTag(null)
        this.walletRow = bindings[10] as RelativeLayout
        this.walletRow.setTag(null)
        this.withdrawRow = bindings[12] as RelativeLayout
        this.withdrawRow.setTag(null)
        this.avatarView = bindings[14] as ImageView
        this.avatarView.setTag(null)
        this.orderRow = bindings[15] as LinearLayout
        this.orderRow.setTag(null)
        this.couponRow = bindings[16] as LinearLayout
        this.couponRow.setTag(null)
        this.rankRow = bindings[17] as LinearLayout
        this.rankRow.setTag(null)
        this.inviteRow = bindings[18] as LinearLayout
        this.inviteRow.setTag(null)
        this.billRow = bindings[19] as LinearLayout
        this.billRow.setTag(null)
        this.feedbackRow = bindings[2] as LinearLayout
        this.feedbackRow.setTag(null)
        this.settingsRow = bindings[20] as LinearLayout
        this.settingsRow.setTag(null)
        this.faqRow = bindings[21] as LinearLayout
        this.faqRow.setTag(null)
        this.helpRow = bindings[22] as LinearLayout
        this.helpRow.setTag(null)
        this.nicknameView = bindings[3] as TextView
        this.nicknameView.setTag(null)
        this.genderButton = bindings[4] as Button
        this.genderButton.setTag(null)
        this.vipBadgeLayout = bindings[5] as LinearLayout
        this.vipBadgeLayout.setTag(null)
        this.genderIcon = bindings[6] as ImageView
        this.genderIcon.setTag(null)
        this.ageView = bindings[7] as TextView
        this.ageView.setTag(null)
        this.userIdView = bindings[8] as TextView
        this.userIdView.setTag(null)
        this.copyIdView = bindings[9] as TextView
        this.copyIdView.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        // Tagging the root with this binding lets the binding be looked up later from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)

        // The fourteen numbers 1 to 14 are distinct and match the branches of onClick one to one.
        this.billClickListener = ClickListener(this, 11)
        this.navigatorClickListener = ClickListener(this, 1)
        this.messageClickListener = ClickListener(this, 9)
        this.rankClickListener = ClickListener(this, 7)
        this.withdrawClickListener = ClickListener(this, 5)
        this.settingsClickListener = ClickListener(this, 14)
        this.shareClickListener = ClickListener(this, 4)
        this.feedbackClickListener = ClickListener(this, 12)
        this.copyIdClickListener = ClickListener(this, 2)
        this.inviteRuleClickListener = ClickListener(this, 10)
        this.callClickListener = ClickListener(this, 8)
        this.avatarClickListener = ClickListener(this, 6)
        this.copyUserIdListener = ClickListener(this, 3)
        this.faqClickListener = ClickListener(this, 13)

        // Replaces the -1 set above with 8 and schedules the first pass.
        invalidateAll()
    }

    // sourceId is the number each ClickListener above was created with
    override fun onClick(sourceId: Int, view: View?) {
        // Shared by the branches that build an Intent themselves.
        var context: Context?
        val intent: Intent
        when (sourceId) {
            1 -> ActivityLauncher.startUserProfile()
            2 -> {
                // Branches 2 and 6 do the same thing: open the user home for the current user's
                // id, or do nothing when the model, LiveData or value is null.
                val user = mItemViewModel?.userData?.value
                user?.let { ActivityLauncher.startUserHome(it.id) }
            }
            3 -> {
                // Needs both the fragment, to reach its activity's clipboard service, and a loaded
                // user. requireActivity throws IllegalStateException if the fragment is not
                // attached.
                val fragment = mListViewModel
                val viewModel = mItemViewModel

                if (fragment != null) {
                    if (viewModel != null) {
                        viewModel.userData?.value?.let {
                            val str = it.id
                            // 操作剪切板
                            val clipboardManager = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip holds the plain id with the label "userId", and the toast
                            // follows only after the clip is set.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("userId", str))
                            UiUtils.showToast("已复制", 0, 2)
                        }
                    }
                }
            }
            4 -> ActivityLauncher.startDepositDefault()
            5 -> {
                // Branch 5 runs only when a fragment is set; branches 7, 10, 11, 12 and 14 run
                // whether or not one is set.
                if (mListViewModel != null) {
                    // Uses the top activity when there is one and otherwise the application
                    // context; in that case a warning is logged and FLAG_ACTIVITY_NEW_TASK is
                    // added below, since Android needs that flag to start an activity from a
                    // non-activity context.
                    context = ActivityStack.currentActivity ?: AppContext.getAppContext()
                    if (ActivityStack.currentActivity == null) {
                        Timber.w("当前没有activity, %s", WithdrawActivity::class.java.getSimpleName())
                    }
                    // The !! throws a NullPointerException if there is no current activity and the
                    // application context is null as well.
                    intent = IntentFactory.create(context!!, context, WithdrawActivity::class.java)
                    if (ActivityStack.currentActivity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context!!.startActivity(intent)
                    Timber.d("start activity: %s", WithdrawActivity::class.java.getSimpleName())
                }
            }
            6 -> {
                val user = mItemViewModel?.userData?.value

                user?.let {
                    ActivityLauncher.startUserHome(it.id)
                }
            }
            // Same launch pattern as branch 5, for RankActivity, without the fragment check.
            7 -> {
                if (ActivityStack.currentActivity != null) {
                    context = ActivityStack.currentActivity
                } else {
                    context = AppContext.getAppContext()
                }
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", RankActivity::class.java.getSimpleName())
                }
                intent = IntentFactory.create(context!!, context, RankActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context!!.startActivity(intent)
                Timber.d("start activity: %s", RankActivity::class.java.getSimpleName())
            }
            // Branches 8 and 9 hand off directly to ActivityLauncher without any checks.
            8 -> ActivityLauncher.startVip()
            9 -> ActivityLauncher.startTask()
            10 -> {
                if (ActivityStack.currentActivity != null) {
                    context = ActivityStack.currentActivity
                } else {
                    context = AppContext.getAppContext()
                }
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", InviteRuleActivity::class.java.getSimpleName())
                }
                // Same current-activity or application-context pattern, launching
                // InviteRuleActivity.
                intent = IntentFactory.create(context!!, context, InviteRuleActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context!!.startActivity(intent)
                Timber.d("start activity: %s", InviteRuleActivity::class.java.getSimpleName())
            }
            11 -> {
                if (ActivityStack.currentActivity != null) {
                    context = ActivityStack.currentActivity
                } else {
                    context = AppContext.getAppContext()
                }
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", BillActivity::class.java.getSimpleName())
                }
                // Same pattern, launching BillActivity.
                intent = IntentFactory.create(context!!, context, BillActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context!!.startActivity(intent)
                Timber.d("start activity: %s", BillActivity::class.java.getSimpleName())
            }
            12 -> {
                if (ActivityStack.currentActivity != null) {
                    context = ActivityStack.currentActivity
                } else {
                    context = AppContext.getAppContext()
                }
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", FeedbackActivity::class.java.getSimpleName())
                }
                // Same pattern, launching FeedbackActivity.
                intent = IntentFactory.create(context!!, context, FeedbackActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context!!.startActivity(intent)
                Timber.d("start activity: %s", FeedbackActivity::class.java.getSimpleName())
            }
            13 -> {
                if (mListViewModel != null) {
                    // Requires a fragment; the !! on appConfig throws if the app config has not
                    // been loaded yet. The literal is passed as the web page title.
                    ActivityLauncher.startWebView(AppData.appConfig!!.faqUrl, "常见问题")
                }
            }
            14 -> {
                // Same pattern as the other direct launches, for SettingsActivity.
                context = if (ActivityStack.currentActivity != null) {
                    ActivityStack.currentActivity
                } else {
                    AppContext.getAppContext()
                }

                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", SettingsActivity::class.java.simpleName)
                }

                intent = IntentFactory.create(context!!, context, SettingsActivity::class.java)

                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context!!.startActivity(intent)
                Timber.d("start activity: %s", SettingsActivity::class.java.simpleName)
            }
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.userInfoLayout, 23)
                put(R.id.walletRow, 24)
                put(R.id.billRow, 25)
                put(R.id.feedbackRow, 26)
                put(R.id.helpRow, 27)
                put(R.id.rankRow, 28)
            }
        }
    }
}
