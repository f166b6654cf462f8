/*
 * Checks the main window after a signed-in launch: tab switching and label colours, the two-press
 * exit, the unread badge, teen mode, a stored notification and the socket connection. The socket
 * state is read through the backend's state endpoint.
 */
package tech.telbebex.livechat.app.accounts

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import app.chat.data.ChatRepository
import app.util.UiUtils

/** The main window itself: its five tabs, back twice to exit, the unread badge, teen mode, the stored notification, the socket. */
@RunWith(AppTestRunner::class)
class MainWindowTest {
    private val d = AppDriver(Backend.url)

    /**
     * The three lists line up by index: tab view, its label, and the tag of its fragment.
     */
    private val tabs = listOf(R.id.ll_tab_0, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4)
    private val labels = listOf(R.id.tvHome, R.id.tvDynamic, R.id.tvAppoint, R.id.tvChat, R.id.tvMe)
    private val tags = listOf("fragment_main", "fragment_dynamic", "fragment_appoint", "main_fragment", "me_fragment")

    @Test
    fun fiveTabsShowAndSwitchWithTheSocketStarted() {
        val main = d.launchSignedIn("13800000001") as MainActivity
        // All five fragments exist at once and are only hidden or shown, so they can be fetched
        // before any click.
        val fragments: List<Fragment> = tags.map { main.supportFragmentManager.findFragmentByTag(it)!! }
        assertTrue(d.settle(3000) { Backend.admin("state").contains("111001") })   // WebSocket open for the user
        // Visits every tab and ends on the home tab, so each one is both selected and left.
        for (i in listOf(1, 2, 3, 4, 0)) {
            main.findViewById<View>(tabs[i]).performClick()
            d.settle(300)
            // Exactly the clicked tab's fragment is visible; all others are hidden.
            fragments.forEachIndexed { j, f -> assertEquals("tab $i fragment $j", i != j, f.isHidden) }
            assertTrue(fragments[i].view!!.isShown)
            labels.forEachIndexed { j, id ->
                val colour = UiUtils.getColor2(if (i == j) R.color.colorPrimary else R.color.textB3)
                assertEquals(colour, main.findViewById<TextView>(id).currentTextColor)
            }
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = d.launchSignedIn("13800000001") as MainActivity
        main.onBackPressed()
        assertToast("再按一次，退出应用")
        assertFalse(main.isFinishing)
        // Moves the static last-press time back 2001 ms, just past the two-second window, so the
        // next press counts as a first press again.
        MainActivity::class.java.getDeclaredField("lastBackPressTime").apply { isAccessible = true }.set(null, System.currentTimeMillis() - 2001)
        main.onBackPressed()                                          // more than 2 s later: warns again
        assertFalse(main.isFinishing)
        // The second press inside the window finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun unreadBadgeFollowsTheUnreadTotal() {
        val main = d.launchSignedIn("13800000001") as MainActivity
        val bar = main.binding.toolbar as app.binding2.SettingsBinding      // the bottom bar's binding
        fun shown(): String? = if (bar.container.isShown) bar.textSix.text.toString() else null
        // For example, 150 shows as "99+", and 0 hides the badge, so shown() returns null.
        for ((count, text) in listOf(7L to "7", 150L to "99+", 0L to null)) {
            ChatRepository.unreadTotal.postValue(count)
            d.settle(200)
            assertEquals("unread $count", text, shown())
        }
    }

    @Test
    fun teenModeLocksTheWindowAndStopsTheSocket() {
        val phone = newUserByApi()
        val user = signInByApi(phone)
        // Set on the server before launch, so the start-up sign-in already reads teen mode.
        admin("user/set?id=${user.id}&field=teenMode&value=true")
        d.launch()
        d.settleOn(MainActivity::class.java, 20000)
        assertTrue(d.dump(), d.settle(3000) { d.dialogWith("青少年模式") != null })
        assertTrue(AppData.currentUser!!.teenMode)
        // In teen mode no socket is opened for this user.
        assertFalse(Backend.admin("state").contains(user.id))
    }

    @Test
    fun aStoredNotificationIsShownOnceConfirmed() {
        // Stored before launch so the main window finds it at start.
        AppData.notificationContent = "您有一条新的通知"
        d.launchSignedIn("13800000001")
        val shown = d.dialogWith("您有一条新的通知") ?: error(d.dump())
        assertEquals("通知消息 | 您有一条新的通知 | 确定", d.texts(shown.window!!.decorView).joinToString(" | "))
        d.clickInDialog("您有一条新的通知", "确定")
        // Confirming clears the stored text, so the dialog is shown only once.
        assertEquals("", AppData.notificationContent)
    }
}
