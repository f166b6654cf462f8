/*
 * The test checks the 我的 tab for a signed-in VIP with set coin balances. It covers the nickname,
 * ID and balances shown, the disabled VIP button, and copying the ID to the clipboard. It then
 * checks that each entry opens its screen. All entries are opened from the same tab, one after
 * another, and each screen is finished before the next tap.
 */
package tech.telbebex.livechat.app.me

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.common.WebViewActivity
import tech.telbebex.livechat.app.money.BillActivity
import tech.telbebex.livechat.app.money.DepositActivity
import tech.telbebex.livechat.app.money.SociatyApplyActivity
import tech.telbebex.livechat.app.money.TaskActivity
import tech.telbebex.livechat.app.money.VIP_UNTIL
import tech.telbebex.livechat.app.money.VipActivity
import tech.telbebex.livechat.app.money.WithdrawActivity
import tech.telbebex.livechat.app.money.after
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.serverUser
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.other.FeedbackActivity
import tech.telbebex.livechat.app.other.SettingsActivity
import tech.telbebex.livechat.app.social.InviteRuleActivity
import tech.telbebex.livechat.app.social.RankActivity

@RunWith(AppTestRunner::class)
class MeTabTest {
    @Test
    fun theMeTabShowsTheUserAndItsEntriesOpenTheirScreens() {
        val d = AppDriver(Backend.url)
        // The balances of 120 bought coins and 8.5 profit coins, plus VIP until VIP_UNTIL, fix
        // what the tab shows.
        val id = d.signedInUser("buyCoin" to "120", "profitCoin" to "8.5", "vip" to "1", "vipExpiredAt" to VIP_UNTIL)
        d.click("我的")
        assertTrue(d.settle { d.dump().contains(serverUser(id, "nickname")!!) })
        assertEquals(id, d.after("ID"))
        assertEquals("120", d.after("充值"))
        // Profit is shown with two decimals, so 8.5 becomes 8.50.
        assertEquals("8.50", d.after("提现"))
        // find searches the top window for the button labelled VIP. For a current VIP that button
        // is disabled.
        assertFalse((d.find(d.top.window.decorView) { it is Button && it.text == "VIP" } as Button).isEnabled)
        d.click("复制")
        // 复制 puts the user id in the clipboard's first item.
        assertEquals(id, (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        // Each label is paired with the activity its tap must open.
        val entries = listOf<Pair<String, Class<out Activity>>>("编辑资料" to UserProfileActivity::class.java, "充值" to DepositActivity::class.java,
            "提现" to WithdrawActivity::class.java, "接听设置" to AnswerSettingsActivity::class.java, "我的相册" to MyPhotoActivity::class.java,
            "工会合作" to SociatyApplyActivity::class.java, "VIP会员" to VipActivity::class.java, "每日任务" to TaskActivity::class.java,
            "排行榜" to RankActivity::class.java, "邀请好友" to InviteRuleActivity::class.java, "账单明细" to BillActivity::class.java,
            "意见反馈" to FeedbackActivity::class.java, "常见问题" to WebViewActivity::class.java, "设置" to SettingsActivity::class.java)
        for ((label, screen) in entries) {
            // open taps the label and returns the started screen. Finishing it and settling brings
            // the tab back for the next entry.
            d.open(screen, label).finish()
            d.settle(300)
        }
    }
}
