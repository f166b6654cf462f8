/*
 * Exercises the deposit screen against the backend. An Alipay order stays unpaid until the admin
 * endpoint pays it, and VIP-only items and large amounts are screened before any order is made.
 * WeChat orders reach the WeChat SDK with an app id that depends on the configured pay type, and
 * the manual channel lists service ids that can be copied.
 */
package tech.telbebex.livechat.app.money

import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.shadows.ShadowLog
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.common.WebViewActivity

@RunWith(AppTestRunner::class)
class DepositTest {
    @Test
    fun anOrderStaysUnpaidUntilTheBillingServicePaysIt() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.open(DepositActivity::class.java, "我的", "充值")
        assertEquals("0", d.after("当前余额（金币）"))
        d.click("60金币")
        d.click("支付宝支付")
        val page = d.settleOn(WebViewActivity::class.java)
        // The payment page is opened with the order's URL, and the last path segment of that URL
        // is the trade number used to pay it.
        val tradeNo = page.intent.getStringExtra("url")!!.substringAfterLast("/")
        d.settle(1000)
        assertEquals("0", serverUser(id, "buyCoin"))
        Backend.admin("pay?orderId=$tradeNo")
        page.finish()
        assertTrue(d.settle { toast == "充值成功" })
        assertEquals(60, AppData.currentUser!!.buyCoin)
        assertEquals("60", d.after("当前余额（金币）"))
    }

    @Test
    fun vipOnlyItemsAndLargeAmountsAreCheckedBeforeAnyOrder() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        d.open(DepositActivity::class.java, "我的", "充值")
        d.click("VIP专享")
        d.click("VIP专享1000金币")
        d.click("支付宝支付")
        assertEquals("此商品仅限VIP购买", toast)
        d.click("3280金币")
        d.click("支付宝支付")
        // A large amount raises a confirmation dialog first. Cancelling it leaves no dialog and no
        // payment page, and only confirming opens the page.
        assertTrue(d.dump().contains("理性消费"))
        d.click("取消")
        d.settle(500)
        assertNull(d.dialog)
        assertFalse(d.top is WebViewActivity)
        d.click("支付宝支付")
        d.click("确定")
        d.settleOn(WebViewActivity::class.java)
    }

    @Test
    fun weChatOrdersGoToTheWeChatSdkAndTheManualChannelListsServiceIds() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        d.open(DepositActivity::class.java, "我的", "充值")
        d.click("60金币")
        try {
            // Pay type 13 must create the WeChat API with the given app id and type 14 with an
            // empty one, and both must send a request through the SDK.
            for ((type, appId) in listOf("13" to "wx_stub_app", "14" to "")) {
                Backend.admin("config?wechatPayType=$type")
                ShadowLog.clear()
                d.click("微信支付")
                assertTrue(d.settle { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.contains("sendReq") } })
                assertTrue(ShadowLog.getLogsForTag("MicroMsg.PaySdk.WXFactory").any { it.msg.startsWith("createWXAPI, appId = $appId,") })
            }
        } finally {
            // Restores pay type 11 even if an assertion fails, so later tests do not see the
            // changed type.
            Backend.admin("config?wechatPayType=11")
        }
        assertFalse(d.top is WebViewActivity)
        d.click("人工代充")
        assertTrue(d.dump().contains("kefu_stub02"))
        d.click("复制")
        assertEquals("微信号已复制，请打开微信联系客服", toast)
        assertEquals("kefu_stub01", (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text)
    }
}
