/*
 * Hosts the app's main screen: five tab fragments share one container, and a bottom bar swaps
 * which one is visible. onCreate first checks for a logged-in user and otherwise restarts at
 * WelcomeActivity. It then loads the saved popup history, registers a screen-state receiver,
 * starts the keep-alive services and the socket, and adds every fragment hidden before showing the
 * chosen tab. onResume re-applies teen mode or restarts the socket, and handles a call launched
 * from a notification. onTabClicked keeps the visible fragment, the tab icons, the text colours
 * and selectedTab in step. A full-screen gallery view takes the back key before the double-press
 * exit check.
 */
package tech.telbebex.livechat.app

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.appoint.AppointFragment
import app.base.AppContext
import app.base2.BaseActivity
import app.binding.MainViewModel
import app.binding.QueryChatUsersCoroutine
import app.binding2.GalleryBinding
import app.binding2.UserBindingBase
import app.call.home.HomeFragment2
import app.chat.data.ChatRepository
import app.chat.data.PopupMessageListType
import app.chat.data.PopupMessageStore
import app.common.model.GalleryViewEvent
import tech.telbebex.livechat.app.widget.gallery.GalleryPhotoModel
import app.keepalive.ScreenStateReceiver
import app.order.timer.CommonAlertDialog
import app.profile.ClipboardHelper
import app.profile.MeFragment
import app.social.chat.MainNavChatFragment
import app.social.dynamic.DynamicPagerFragment
import app.socket.WebSocketManager
import app.util.ActivityStack
import app.util.ActivityLauncher as CallUtils
import app.util.JsonUtils
import app.util.UiUtils
import app.ui.util.LogSink as StatusBarUtil
import tech.telbebex.livechat.app.api.call.Call
import tech.telbebex.livechat.app.api.chat.PopupMessage
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.app.MyApp
import tech.telbebex.livechat.app.keepalive.GrayService
import tech.telbebex.livechat.app.keepalive.WhiteService
import tech.telbebex.livechat.app.other.WelcomeActivity
import timber.log.Timber

/**
 * Main Activity of the app
 */
class MainActivity : BaseActivity<MainViewModel, GalleryBinding>() {
    /**
     * Registered in onCreate for screen off, screen on and user-present broadcasts. It is
     * unregistered in onDestroy only when receiverRegistered is set, because the no-user path
     * finishes before registering, and unregistering a receiver that was never registered throws.
     */
    private val screenReceiver = ScreenStateReceiver()
    private var receiverRegistered = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * Fragments
     */
    private lateinit var homeFragment: Fragment
    /**
     * Each fragment is created in onCreate and then referenced by its tab index through
     * fragmentList.
     */
    private lateinit var dynamicFragment: Fragment
    private lateinit var appointFragment: Fragment
    private lateinit var chatFragment: Fragment
    private lateinit var meFragment: Fragment
    /**
     * The position of each fragment is its tab index: 0 home, 1 dynamic, 2 appoint, 3 chat, 4 me.
     * The imageButtons, textViews, icons and selIcons arrays use the same indices.
     */
    private lateinit var fragmentList: Array<Fragment>

    /**
     * 底部tab icons
     */
    private lateinit var icons: Array<Drawable>
    /**
     * These are the selected-state drawables, one per tab. The unselected drawables in icons use
     * the same indices.
     */
    private lateinit var selIcons: Array<Drawable>

    /**
     * 底部tab图标
     */
    private lateinit var imageButtons: Array<ImageView>

    /**
     * 底部tab文字
     */
    private lateinit var textViews: Array<TextView>

    /**
     * 之前选择的tab索引
     */
    private var selectedTab = 0

    /**
     * Fragments looked up by tag may be null when no fragment with that tag was restored. The `!!`
     * then throws, and the catch logs and skips it, so the rest of the transaction still goes
     * ahead.
     */
    private fun removeFragment(transaction: FragmentTransaction, fragment: Fragment?) {
        try {
            transaction.remove(fragment!!)
        } catch (e: NullPointerException) {
            Timber.e(e, "remove fragment: $fragment")
        }
    }

    /**
     * An open gallery view is sent a back key event and nothing else happens. Otherwise two
     * presses within 2000 ms exit. Example: a press at 10000 with lastBackPressTime 0 gives a gap
     * above 2000, so a hint toast shows and 10000 is stored. A press at 11500 gives a gap of 1500
     * and calls exitApp. A press at 13000 or later would only show the toast again.
     */
    override fun onBackPressed() {
        //优先关闭预览界面
        if (binding.galleryView.visibility == View.VISIBLE) {
            binding.galleryView.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000) {
            UiUtils.showToastWithDefaultDuration("再按一次，退出应用")
            lastBackPressTime = now
            return
        }
        exitApp()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppData.startExtra != null) {
            Timber.i("onCreate type:%d json:%s", AppData.startExtra!!.type, AppData.startExtra!!.json)
        }
        // With no current user, every activity is finished and the app restarts at
        // WelcomeActivity. This branch returns before any receiver, service or fragment setup, so
        // the lateinit fields are never set on this path.
        if (AppData.currentUser == null) {
            Timber.i("当前用户无效，重新启动app")
            ActivityStack.finishActivities(true)
            val ac = ActivityStack.currentActivity ?: AppContext.context
            if (ActivityStack.currentActivity == null) {
                Timber.w("当前没有activity, %s", WelcomeActivity::class.java.simpleName)
            }
            val intent = Intent(ac, WelcomeActivity::class.java)
            // With no activity to start from, the application context is used. Android requires
            // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
            if (ActivityStack.currentActivity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ac.startActivity(intent)
            Timber.i("start activity: %s", WelcomeActivity::class.java.simpleName)
            finish()
            return
        }

        // 如果为青少年模式，空进程
        if (AppData.currentUser!!.teenMode) {
            // Teen mode stops the socket and shows a dialog built from UserBindingBase inside a
            // CommonAlertDialog. The same sequence runs again in onResume.
            WebSocketManager.stop()
            // Any previous popup is dismissed before a new one is shown, so
            // ClipboardHelper.instance refers only to the latest dialog.
            val currentPopup = ClipboardHelper.instance
            currentPopup?.dialog?.dismiss()
            val helper = ClipboardHelper(this)
            val popup = UserBindingBase.inflate(LayoutInflater.from(helper.context))
            popup.setViewData(ClipboardHelper(helper.context))
            popup.setUser(AppData.currentUser)
            val dialog = CommonAlertDialog(helper.context)
            dialog.heightLimited = true
            // A ColorDrawable with colour 0 is fully transparent, so only the custom view's own
            // background shows.
            dialog.setBgDrawable(ColorDrawable(0))
            dialog.setCustomView(popup.root)
            dialog.show()
            helper.dialog = dialog
            ClipboardHelper.instance = helper
        }
        val userId = AppData.currentUser!!.id
        // 历史弹窗
        PopupMessageStore.popupMessages = ArrayList()
        var json = MyApp.prefs.getString("spPopupMessage:$userId", "")
        if (!json.isNullOrEmpty()) {
            val popups: ArrayList<PopupMessage>? = JsonUtils.fromJson(json, PopupMessageListType().type)
            if (popups != null) {
                val temp: MutableList<PopupMessage> = ArrayList()
                for (popup in popups) {
                    if (popup.valid) {
                        temp.add(popup)
                    }
                }
                if (temp.size != popups.size) {
                    PopupMessageStore.savePopupMessages(userId, temp)
                }
                PopupMessageStore.popupMessages.addAll(temp)
                Timber.i("弹窗历史:%d", PopupMessageStore.popupMessages.size)
            }
        }

        // 锁屏时也显示界面
        if (Build.VERSION.SDK_INT >= 27) {
            // setShowWhenLocked exists from API 27 on. Older versions rely on the window flags
            // added below.
            setShowWhenLocked(true)
        }
        // 有通知内容时弹窗提醒
        if (AppData.notificationContent.isNotEmpty()) {
            // 提醒内容
            val notificationDialog = CommonAlertDialog(this)
            notificationDialog.setTitle("通知消息")
            notificationDialog.setMessage(AppData.notificationContent)
            // notificationContent is cleared only through the confirm button, so a dialog closed
            // any other way shows the same text again on the next create.
            notificationDialog.setConfirmButton {
                AppData.notificationContent = ""
            }
            notificationDialog.show()
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, filter)
        receiverRegistered = true
        startService(Intent(this, WhiteService::class.java))
        startService(Intent(this, GrayService::class.java))
        // 保持亮屏，并在锁屏上显示
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // app crash 重启时处理
        if (savedInstanceState != null) {
            // After the activity is recreated, the FragmentManager restores the old fragments
            // under their tags. They are removed first so the fresh instances added below don't
            // stack on top of them in the same container.
            Timber.i("removeFragments: app crashed, Activity recreate, savedInstanceState isn't null")
            val fragmentManager: FragmentManager = supportFragmentManager
            val mainFragment = fragmentManager.findFragmentByTag("fragment_main")
            val dynamicFragment: Fragment? = fragmentManager.findFragmentByTag("fragment_dynamic")
            val appointFragment: Fragment? = fragmentManager.findFragmentByTag("fragment_appoint")
            val mainNavFragment = fragmentManager.findFragmentByTag("main_fragment")
            val meFragment = fragmentManager.findFragmentByTag("me_fragment")
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            removeFragment(transaction, mainFragment)
            removeFragment(transaction, dynamicFragment)
            removeFragment(transaction, appointFragment)
            removeFragment(transaction, mainNavFragment)
            removeFragment(transaction, meFragment)
            // commitNow applies the removals at once, before the add transaction below begins.
            transaction.commitNow()
        }
        WebSocketManager.start()
        homeFragment = HomeFragment2()
        dynamicFragment = DynamicPagerFragment()
        appointFragment = AppointFragment()
        chatFragment = MainNavChatFragment()
        meFragment = MeFragment()
        fragmentList = arrayOf(homeFragment, dynamicFragment, appointFragment, chatFragment, meFragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment, homeFragment, "fragment_main")
        transaction.add(R.id.fragment, dynamicFragment, "fragment_dynamic")
        transaction.add(R.id.fragment, appointFragment, "fragment_appoint")
        transaction.add(R.id.fragment, chatFragment, "main_fragment")
        transaction.add(R.id.fragment, meFragment, "me_fragment")
        // All five are added hidden; the selected tab is shown below.
        fragmentList.forEach { transaction.hide(it) }
        // commitNow makes every fragment added before the tab is shown. Because of this, the
        // isAdded check further down skips the add in this flow.
        transaction.commitNow()
        StatusBarUtil.setFullScreenStatusBar(this, true)
        // Tab 0 clears the light status bar and every other tab sets it. onTabClicked applies the
        // same rule.
        if (selectedTab == 0) {
            StatusBarUtil.clearLightStatusBar(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
        icons = arrayOf(
            UiUtils.getDrawable2(R.drawable.ic_tab_0),
            UiUtils.getDrawable2(R.drawable.ic_tab_1),
            UiUtils.getDrawable2(R.drawable.ic_tab_2),
            UiUtils.getDrawable2(R.drawable.ic_tab_3),
            UiUtils.getDrawable2(R.drawable.ic_tab_4),
        )
        selIcons = arrayOf(
            UiUtils.getDrawable2(R.drawable.ic_tab_0_s),
            UiUtils.getDrawable2(R.drawable.ic_tab_1_s),
            UiUtils.getDrawable2(R.drawable.ic_tab_2_s),
            UiUtils.getDrawable2(R.drawable.ic_tab_3_s),
            UiUtils.getDrawable2(R.drawable.ic_tab_4_s),
        )
        imageButtons = arrayOf(
            findViewById(R.id.ivHome),
            findViewById(R.id.ivDynamic),
            findViewById(R.id.ivAppoint),
            findViewById(R.id.ivChat),
            findViewById(R.id.ivMe),
        )
        textViews = arrayOf(
            findViewById(R.id.tvHome),
            findViewById(R.id.tvDynamic),
            findViewById(R.id.tvAppoint),
            findViewById(R.id.tvChat),
            findViewById(R.id.tvMe),
        )
        selectedTab = 0
        // An intent extra page equal to "chat" opens tab 3 instead of the default tab 0.
        if ("chat" == intent.getStringExtra("page")) {
            selectedTab = 3
        }
        imageButtons[selectedTab].setImageDrawable(selIcons[selectedTab])
        textViews[selectedTab].setTextColor(UiUtils.getColor2(R.color.colorPrimary))
        val trans = supportFragmentManager.beginTransaction()
        if (!fragmentList[selectedTab].isAdded) {
            trans.add(R.id.fragment, fragmentList[selectedTab])
        }
        trans.show(fragmentList[selectedTab])
        trans.commit()
        // The unread badge text is worked out from the count. Null counts as 0, and 0 gives null.
        // Example: 7 gives "7" and 150 gives "99+".
        ChatRepository.unreadTotal.observe(this, Observer { value: Long? ->
            val count = value ?: 0L
            var countStr: String? = null
            if (count > 99) {
                countStr = "99+"
            } else if (count > 0) {
                countStr = "$count"
            }
            Timber.i("unreadCount: ${countStr.toString()}")
            binding.setPath(countStr)
        })

        // Only non-null events open the gallery.
        viewModel.galleryData.observe(this, Observer { event: GalleryViewEvent? ->
            if (event != null) showGallery(event)
        })
    }

    private fun showGallery(event: GalleryViewEvent) {
        // The gallery opens only while MainActivity is the current activity in ActivityStack, so
        // events posted while another screen is on top are ignored.
        if (ActivityStack.currentActivity is MainActivity) {
            val list = ArrayList<GalleryPhotoModel>()
            for (pic in event.pics) {
                list.add(GalleryPhotoModel(photoSource = pic))
            }
            // Each picture is wrapped as a GalleryPhotoModel, and the view opens at event.pos
            // starting from the given image view.
            binding.galleryView.show(event.pos, list, event.imageView)
        }
    }

    companion object {
        /**
         * It is kept in the companion, so the last press time is shared by every MainActivity
         * instance in the process and survives activity recreation.
         */
        private var lastBackPressTime: Long = 0
    }

    /** Closes every screen and ends the process. */
    private fun exitApp() {
        ActivityStack.finishActivities(false)
        // The process is killed only after the activities are finished.
        Process.killProcess(Process.myPid())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        // A start extra of type 1 means a call was launched from a notification. The json is
        // captured before posting, and it is parsed into a Call and handed to CallUtils 10 ms
        // later on the main thread.
        if (AppData.startExtra != null && AppData.startExtra!!.type == 1) {
            Timber.i("从通知唤起呼叫, json:%s", AppData.startExtra!!.json)
            val json = AppData.startExtra!!.json
            Handler().postDelayed({
                val call: Call = JsonUtils.fromJson(json, Call::class.java)
                CallUtils.handleCall(call.type, json, true)
            }, 10)
        }
        // 如果为青少年模式，空进程
        if (AppData.currentUser!!.teenMode) {
            WebSocketManager.stop()
            val currentPopup = ClipboardHelper.instance
            currentPopup?.dialog?.dismiss()
            val helper = ClipboardHelper(this)
            val popup = UserBindingBase.inflate(LayoutInflater.from(helper.context))
            popup.setViewData(ClipboardHelper(helper.context))
            popup.setUser(AppData.currentUser)
            val dialog = CommonAlertDialog(helper.context)
            dialog.heightLimited = true
            dialog.setBgDrawable(ColorDrawable(0))
            dialog.setCustomView(popup.root)
            dialog.show()
            helper.dialog = dialog
            ClipboardHelper.instance = helper
        } else
            WebSocketManager.start()
    }

    fun onTabClicked(view: View) {
        // ll_tab_2 and ll_tab_2_2 both map to tab 2. Any id not listed falls back to tab 0.
        val index: Int = when (view.id) {
            R.id.ll_tab_1 -> 1
            R.id.ll_tab_2, R.id.ll_tab_2_2 -> 2
            R.id.ll_tab_3 -> {
                // 获取所有会话
                viewModel.launchWithLoading(false, QueryChatUsersCoroutine())
                3
            }
            R.id.ll_tab_4 -> 4
            else -> 0
        }
        StatusBarUtil.setFullScreenStatusBar(this, true)
        if (index == 0) {
            StatusBarUtil.clearLightStatusBar(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
        // postValue delivers the index to pageIndex observers asynchronously, even when the same
        // tab is clicked again.
        viewModel.pageIndex.postValue(index)
        // Fragments are swapped only when the tab actually changes. Example: going from tab 1 to
        // chat hides fragment 1 and shows fragment 3, which is added first if it is not yet
        // attached.
        if (selectedTab != index) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.hide(fragmentList[selectedTab])
            if (!fragmentList[index].isAdded) {
                transaction.add(R.id.fragment, fragmentList[index])
            }
            transaction.show(fragmentList[index])
            transaction.commit()
        }
        // The old tab is deselected before the new one is selected. Clicking the current tab again
        // therefore resets its icon and then selects it again, so it stays selected.
        imageButtons[selectedTab].setImageDrawable(icons[selectedTab])
        textViews[selectedTab].setTextColor(UiUtils.getColor2(R.color.textB3))
        imageButtons[index].setImageDrawable(selIcons[index])
        textViews[index].setTextColor(UiUtils.getColor2(R.color.colorPrimary))
        selectedTab = index
    }
}
