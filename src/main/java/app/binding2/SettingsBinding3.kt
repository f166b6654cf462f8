/*
 * Binds a settings screen layout. It pulls the mapped views out of the inflated root and gives
 * each tappable row its own ClickListener with a distinct source id. Every tap comes back into
 * onClick, which opens system settings, activities, web pages or dialogs, or starts sign-out.
 * Three variables (activity, title-bar params and settings view model) arrive through setVariable
 * or their setters. Each one ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later clears the flags under the same lock and refreshes only the views whose bits were set.
 */
package app.binding2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.base.AppContext
import app.binding.callback.ClickListener
import app.common.model.TitleBarParams
import app.order.timer.CommonAlertDialog
import app.util.ActivityLauncher
import app.util.ActivityStack
import app.util.UiUtils
import app.welcome.CancelAccountAction
import app.welcome.EmptyAction as EmptyAction2
import app.welcome.EmptyAction as NoopAction
import app.welcome.SettingsViewModel
import app.welcome.SignOutCoroutine
import app.welcome.deleteRecursively
import app.welcome.formatCacheSize
import app.welcome.openPermissionSettings

import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.common.NavCommonLayout
import tech.telbebex.livechat.app.other.BlacklistActivity
import tech.telbebex.livechat.app.other.NotifyActivity
import tech.telbebex.livechat.app.other.SettingsActivity
import tech.telbebex.livechat.app.user.UpdatePasswordActivity
import androidx.databinding.adapters.TextViewBindingAdapter
import timber.log.Timber

/**
 * The private constructor takes the already-mapped view array. Slot 18, the banner image listed in
 * sViewsWithIds, goes to the superclass, and slots 0 to 17 fill the fields below.
 */
class SettingsBinding3 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SettingsBinding2(bindingComponent, root, 0, bindings[18] as ImageView), ClickListener.ClickHandler {

    /**
     * Maps the root's views into a 19-slot array, placing the view found by id through
     * sViewsWithIds, then delegates to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds))

    companion object {
        // Tells mapBindings to put the view with id bannerImg into array slot 18.
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.bannerImg, 18)
        }
    }

    /**
     * Bit 1 is activity, 2 is title-bar params, 4 is settings view model and 8 is a full rebind.
     * It starts at -1 (all bits set), so hasPendingBindings is true until invalidateAll in init
     * replaces it with 8.
     */
    var mDirtyFlags: Long = -1L

    val rootLayout: LinearLayout
    val navBar: NavCommonLayout
    val userAgreementRow: RelativeLayout
    val liverProtocolRow: RelativeLayout
    val rowDivider: View
    val privacyRow: RelativeLayout
    val cancelAccountRow: RelativeLayout
    val clearCacheRow: RelativeLayout
    val cacheSizeText: TextView
    val logoutButton: Button
    val notificationRow: RelativeLayout
    val batteryRow: RelativeLayout
    val shareRow: RelativeLayout
    val notifySettingsRow: RelativeLayout
    val updatePasswordRow: RelativeLayout
    val blacklistRow: RelativeLayout
    val feedbackRow: RelativeLayout
    val versionRow: RelativeLayout

    /**
     * Each listener is attached to exactly one view in executeBindings, and only on a pass with
     * bit 8 set.
     */
    val mCallback19: View.OnClickListener
    val mCallback25: View.OnClickListener
    val mCallback21: View.OnClickListener
    val mCallback22: View.OnClickListener
    val mCallback15: View.OnClickListener
    val mCallback23: View.OnClickListener
    val mCallback17: View.OnClickListener
    val mCallback28: View.OnClickListener
    val mCallback26: View.OnClickListener
    val mCallback14: View.OnClickListener
    val mCallback27: View.OnClickListener
    val mCallback24: View.OnClickListener
    val mCallback20: View.OnClickListener
    val mCallback18: View.OnClickListener

    init {
        rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)

        navBar = bindings[1] as NavCommonLayout
        navBar.setTag(null)

        userAgreementRow = bindings[10] as RelativeLayout
        userAgreementRow.setTag(null)

        liverProtocolRow = bindings[11] as RelativeLayout
        liverProtocolRow.setTag(null)

        rowDivider = bindings[12] as View
        rowDivider.setTag(null)

        privacyRow = bindings[13] as RelativeLayout
        privacyRow.setTag(null)

        cancelAccountRow = bindings[14] as RelativeLayout
        cancelAccountRow.setTag(null)

        clearCacheRow = bindings[15] as RelativeLayout
        clearCacheRow.setTag(null)

        cacheSizeText = bindings[16] as TextView
        cacheSizeText.setTag(null)

        logoutButton = bindings[17] as Button
        logoutButton.setTag(null)

        notificationRow = bindings[2] as RelativeLayout
        notificationRow.setTag(null)

        batteryRow = bindings[3] as RelativeLayout
        batteryRow.setTag(null)

        shareRow = bindings[4] as RelativeLayout
        shareRow.setTag(null)

        notifySettingsRow = bindings[5] as RelativeLayout
        notifySettingsRow.setTag(null)

        updatePasswordRow = bindings[6] as RelativeLayout
        updatePasswordRow.setTag(null)

        blacklistRow = bindings[7] as RelativeLayout
        blacklistRow.setTag(null)

        feedbackRow = bindings[8] as RelativeLayout
        feedbackRow.setTag(null)

        versionRow = bindings[9] as RelativeLayout
        versionRow.setTag(null)

        // Stores this binding on the root under the dataBinding id, so later binding lookups on
        // that root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)

        // The number passed to each listener is the source id that onClick switches on, not
        // the field's suffix.
        mCallback19 = ClickListener(this, 6)
        mCallback25 = ClickListener(this, 7)
        mCallback21 = ClickListener(this, 4)
        mCallback22 = ClickListener(this, 5)
        mCallback15 = ClickListener(this, 2)
        mCallback23 = ClickListener(this, 13)
        mCallback17 = ClickListener(this, 3)
        mCallback28 = ClickListener(this, 14)
        mCallback26 = ClickListener(this, 11)
        mCallback14 = ClickListener(this, 1)
        mCallback27 = ClickListener(this, 12)
        mCallback24 = ClickListener(this, 10)
        mCallback20 = ClickListener(this, 8)
        mCallback18 = ClickListener(this, 9)
        // Bit 8 makes the first executeBindings attach all listeners, bind the nav bar, and fill
        // the cache text and row visibility.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 8 alone selects every block in executeBindings:
            // 8 is contained in 0xc, 0xa and 0x8.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(id: Int, value: Any?): Boolean {
        // Any other id returns false and leaves the value unset. These ids match the ones each
        // setter passes to notifyPropertyChanged.
        when (id) {
            // A value of the wrong type makes the cast throw. Null is accepted and clears the
            // variable.
            20 -> setActivity(value as SettingsActivity?)
            12 -> setViewModel(value as TitleBarParams?)
            51 -> setSettingsViewModel(value as SettingsViewModel?)
            else -> return false
        }
        return true
    }

    override fun setViewModel(value: TitleBarParams?) {
        this.viewModel = value
        synchronized(this) {
            // Bit 2 feeds only the nav-bar block (mask 0xa).
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun setActivity(value: SettingsActivity?) {
        this.activity = value
        synchronized(this) {
            // No mask in executeBindings includes bit 1, so changing the activity alone refreshes
            // no views. onClick reads activity directly at tap time.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setSettingsViewModel(value: SettingsViewModel?) {
        this.settingsViewModel = value
        synchronized(this) {
            // Bit 4 matches mask 0xc. With flags 4, 4 and 0xc is 4, so the cache text and row
            // visibility refresh. 4 and 0xa is 0 and 4 and 0x8 is 0, so the nav bar and listeners
            // are left alone.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun onFieldChange(fieldId: Int, value: Any?, bindingId: Int): Boolean {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false
    }

    override fun onClick(source: Int, target: View?) {
        // Source ids from init: 1 notificationRow, 2 batteryRow, 3 shareRow, 4 notifySettingsRow,
        // 5 updatePasswordRow, 6 blacklistRow, 7 feedbackRow, 8 versionRow, 9 userAgreementRow, 10
        // liverProtocolRow, 11 privacyRow, 12 cancelAccountRow, 13 clearCacheRow, 14 logoutButton.
        // Any other id does nothing.
        when (source) {
            1 -> {
                // Uses the application context, not an activity. That is why
                // FLAG_ACTIVITY_NEW_TASK is set, since Android requires it when an activity is
                // started from a non-activity context.
                val context = AppContext.getAppContext()
                Intent().apply {
                    try {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                        context.startActivity(this)
                    } catch (e: Exception) {
                        Timber.d("设置通知失败，尝试跳转app设置界面")
                        Timber.e(e)
                        // The fallback reuses the same Intent, so the extras put above stay on it
                        // and only the action, data and one extra change. A failure of this second
                        // start is not caught here.
                        action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        data = Uri.parse("package:" + context.packageName)
                        putExtra("package", context.packageName)
                        context.startActivity(this)
                    }
                }
            }

            2 -> {
                activity?.let { act ->
                    var ignoringOptimizations = true
                    // Below API 23 the flag stays true, so those devices only get the toast and no
                    // request is sent.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val powerManager = act.getSystemService(Context.POWER_SERVICE) as PowerManager
                        ignoringOptimizations = powerManager.isIgnoringBatteryOptimizations(act.packageName)
                    }
                    if (ignoringOptimizations) {
                        UiUtils.toast("电池已优化")
                    } else {
                        // A failure to open the request screen is logged and then swallowed.
                        try {
                            val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                            intent.data = Uri.parse("package:" + act.packageName)
                            act.startActivity(intent)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            }

            3 -> {
                // The shareRow tap opens permission settings for the application context.
                openPermissionSettings(AppContext.getAppContext())
            }

            4 -> {
                // Prefers the top activity from ActivityStack. With none, it falls back to the
                // application context, logs a warning and adds NEW_TASK. Cases 5 and 6 repeat this
                // pattern for their own activities.
                val context: Context = ActivityStack.currentActivity ?: AppContext.getAppContext()
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", NotifyActivity::class.java.simpleName)
                }
                val intent = Intent(context, NotifyActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Timber.d("start activity: %s", NotifyActivity::class.java.simpleName)
            }

            5 -> {
                val context: Context = ActivityStack.currentActivity ?: AppContext.getAppContext()
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", UpdatePasswordActivity::class.java.simpleName)
                }
                val intent = Intent(context, UpdatePasswordActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Timber.d("start activity: %s", UpdatePasswordActivity::class.java.simpleName)
            }

            6 -> {
                val context: Context = ActivityStack.currentActivity ?: AppContext.getAppContext()
                if (ActivityStack.currentActivity == null) {
                    Timber.w("当前没有activity, %s", BlacklistActivity::class.java.simpleName)
                }
                val intent = Intent(context, BlacklistActivity::class.java)
                if (ActivityStack.currentActivity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Timber.d("start activity: %s", BlacklistActivity::class.java.simpleName)
            }

            7 -> {
                ActivityLauncher.startFeedback()
            }

            8 -> {
                activity?.let { act ->
                    CommonAlertDialog(act).apply {
                        // The !! throws if versionTitle is null, before the dialog is shown.
                        setTitle(act.viewModel.versionTitle!!)
                        val versionName: String = try {
                            // A missing package yields an empty version string, so the message
                            // shows no version.
                            act.packageManager.getPackageInfo(act.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            ""
                        }
                        setMessage("当前版本为：" + versionName)
                        setConfirmButton(action = EmptyAction2)
                        show()
                    }
                }
            }

            9 -> {
                // The web page opens only when activity is set, even though the activity itself
                // isn't used. appConfig!! throws if AppData.appConfig is null. Cases 10 and 11
                // behave the same way.
                activity?.let {
                    ActivityLauncher.startWebView(AppData.appConfig!!.agreementUrl, "用户协议")
                }
            }

            10 -> {
                activity?.let {
                    val liverProtocolUrl = AppData.appConfig!!.liverProtocolUrl
                    println(liverProtocolUrl)
                    ActivityLauncher.startWebView(AppData.appConfig!!.liverProtocolUrl, "主播协议")
                }
            }

            11 -> {
                activity?.let {
                    ActivityLauncher.startWebView(AppData.appConfig!!.privacyUrl, "隐私协议")
                }
            }

            12 -> {
                activity?.let { act ->
                    CommonAlertDialog(act).run {
                        setTitle("温馨提示")
                        setMessage("注销后账号无法继续使用，确认注销？")
                        // Account cancellation runs only from the confirm button's
                        // CancelAccountAction, which is built with this activity.
                        setConfirmButton(action = CancelAccountAction(act))
                        cancel(NoopAction)
                        show()
                    }
                }
            }

            13 -> {
                activity?.let { act ->
                    deleteRecursively(act.cacheDir)
                    deleteRecursively(act.externalCacheDir)
                    act.viewModel.textDrafted = formatCacheSize(act)
                    // Re-setting the view model on the activity's binding sets bit 4, so the next
                    // executeBindings rewrites cacheSizeText. Changing textDrafted alone would not
                    // refresh the view.
                    act.binding.setSettingsViewModel(act.viewModel)
                    UiUtils.toast("缓存清理完成")
                }
            }

            14 -> {
                // Sign-out depends on settingsViewModel, not activity. With no view model set, the
                // tap is ignored.
                settingsViewModel?.let { vm ->
                    vm.launchWithLoading(block = SignOutCoroutine(vm))
                }
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are read and cleared in one locked step. A setter called during binding therefore
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        val vm = settingsViewModel
        var isNormalUser = false
        var textTitle: String? = null
        if ((dirtyFlags and 0xcL) != 0L) {
            val currentUser: User?
            if (vm != null) {
                textTitle = vm.textDrafted
                currentUser = AppData.currentUser
            } else {
                textTitle = null
                currentUser = null
            }
            // A null user or a null isLiver gives true here. Only a user whose isLiver is true
            // makes isNormalUser false.
            isNormalUser = !(currentUser?.isLiver ?: false)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            // Runs when bit 2 or bit 8 is set, and passes the title-bar params, which may be null.
            bindCommonNav(navBar, viewModel)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // Listeners depend on no variable, so they are attached only on full rebinds (bit 8),
            // such as the first pass after init.
            userAgreementRow.setOnClickListener(mCallback18)
            liverProtocolRow.setOnClickListener(mCallback24)
            privacyRow.setOnClickListener(mCallback26)
            cancelAccountRow.setOnClickListener(mCallback27)
            clearCacheRow.setOnClickListener(mCallback23)
            logoutButton.setOnClickListener(mCallback28)
            notificationRow.setOnClickListener(mCallback14)
            batteryRow.setOnClickListener(mCallback15)
            shareRow.setOnClickListener(mCallback17)
            notifySettingsRow.setOnClickListener(mCallback21)
            updatePasswordRow.setOnClickListener(mCallback22)
            blacklistRow.setOnClickListener(mCallback19)
            feedbackRow.setOnClickListener(mCallback25)
            versionRow.setOnClickListener(mCallback20)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // The liver-protocol row and its divider get the same flag, so their visibility always
            // changes together.
            ViewVisibility.setGone(liverProtocolRow, isNormalUser)
            ViewVisibility.setGone(rowDivider, isNormalUser)
            TextViewBindingAdapter.setText(cacheSizeText, textTitle)
        }
    }
}
