/*
 * Follows the invite flow. The rules page loads the configured URL with the session cookie, and it
 * offers the share link by copying, by the QQ and WeChat buttons and as a saved QR code. It also
 * lists the user's invitees with counts of users and livers and the commission rate.
 */
package tech.telbebex.livechat.app.social

import android.content.ClipboardManager
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.social.InviteActivity
import tech.telbebex.livechat.app.social.InviteRuleActivity

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun theRulesPageSharesTheLinkAndACodeAndListsMyInvitees() {
        val me = d.newUserSignedIn("阿邀")
        Peer.signUp(2, nickname = "阿来", inviter = me.id)
        // One invitee is made a liver, so each count checked below should be 1.
        Peer.signUp(1, nickname = "阿妹", inviter = me.id).set("isLiver", true)
        d.click("我的")
        d.click("邀请好友")
        val rules = d.settleOn(InviteRuleActivity::class.java)
        val page = AppData.appConfig!!.inviteRuleUrl
        assertEquals(page, shadowOf(rules.findViewById<WebView>(tech.telbebex.livechat.app.R.id.webview)).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(page).contains("blm_token="))
        d.settle(500)
        assertEquals(Backend.url.substringBefore("api/app/") + "pages/share.html?inviteUid=" + me.id, AppData.shareUrl)

        d.click("立即邀请")
        d.see("微信朋友圈")
        d.click("复制链接")
        assertEquals("链接已复制，去粘贴发送给好友吧", toast)
        val clip = (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(AppData.shareUrl, clip.getItemAt(0).text.toString())
        for (app in listOf("QQ好友", "QQ空间", "微信好友", "微信朋友圈")) {   // the SDKs find no QQ or WeChat here
            d.click("立即邀请")
            d.click(app)
            // Each share button must leave the rules page on top with no dialog.
            assertTrue(d.top is InviteRuleActivity && d.dialog == null)
        }
        d.click("立即邀请")
        d.click("生成二维码")
        // Saving the QR image can take a while, so up to 8000 ms are allowed.
        check(d.settle(8000) { toast == "二维码已保存到相册" }) { "toast: $toast" }

        d.click("我邀请的人")
        d.settleOn(InviteActivity::class.java)
        d.see("阿来")
        assertTrue(d.dump().contains("阿妹"))
        val counts = d.texts(d.top.window.decorView)
        // Each count is the text just before its label in the screen's text list.
        assertEquals("1", counts[counts.indexOf("邀请用户") - 1])
        assertEquals("1", counts[counts.indexOf("邀请主播") - 1])
        assertEquals("10%", counts[counts.indexOf("用户抽成") - 1])
    }
}
