/*
 * Drives withdrawal against the backend. The cases are binding Alipay in the wallet and
 * withdrawing half of 200, and a liver passing the agreement and live-photo check before
 * withdrawing to a bound WeChat account. The others are the refusals for no channel, an unbound
 * channel, no amount and too large an amount, and binding a bank card whose bank is picked from a
 * wheel. Earnings start as an operator-set profitCoin, which the server keeps as a decimal and the
 * screen shows with two places.
 */
package tech.telbebex.livechat.app.money

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.yanzhenjie.album.Album
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.social.LiveDetectionActivity

@RunWith(AppTestRunner::class)
class WithdrawTest {
    @Test
    fun aUserBindsAlipayInTheWalletAndWithdraws() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser("profitCoin" to "200")
        // Set before the bind screen opens, so its photo upload goes to the backend.
        com.qiniu.android.storage.UploadManager.uploadUrl = Backend.url.substringBefore("api/") + "upload"
        d.open(WithdrawActivity::class.java, "我的", "提现")
        assertEquals("200.00", d.after("可提现收益（元）"))
        d.open(WalletActivity::class.java, "钱包管理")
        d.open(WithdrawBindActivity::class.java, "支付宝")
        d.type("请输入支付宝账号", "alice@pay.example")
        d.type("请输入支付宝绑定的真实姓名", "张三")
        Album.pickPaths = listOf(d.photo())
        // The photo slot is an image with no text, so the first clickable ImageView is clicked,
        // and the wait lets the pick and upload finish.
        d.clickFirst<ImageView>()
        d.settle(3000)
        d.click("提交")
        assertTrue(d.settle { toast == "绑定成功" })
        d.settleOn(WalletActivity::class.java)
        assertEquals("alice@pay.example", d.after("支付宝"))
        // Closing the wallet returns to the withdraw screen, which must then offer the newly bound
        // Alipay channel.
        d.top.finish()
        d.settle(1000)
        d.click("支付宝")
        d.click("选择提现金额")
        d.pick("100")
        d.click("立即提现")
        assertTrue("$toast ${d.dump()}", d.settle { d.dump().contains("申请提现成功") })
        d.click("确定")
        assertEquals("100.00", d.after("可提现收益（元）"))
        // 200 less 100 leaves 100.0 on the server and 100.00 on screen.
        assertEquals("100.0", serverUser(id, "profitCoin"))
        d.open(WithdrawRecordActivity::class.java, "提现记录")
        assertEquals("100.00", d.after("累计提现（元）"))
        assertTrue(d.dump().contains("提现：支付宝 | -100.00元"))
    }

    @Test
    fun aLiverPassesTheLivePhotoCheckBeforeWithdrawing() {
        val d = AppDriver(Backend.url)
        // The verify and withdrawProfile values are JSON objects, URL-encoded by signedInUser.
        // They set idCardVerify to true and give a bound WeChat account.
        val id = d.signedInUser("isLiver" to "true", "isOurSociaty" to "true", "gender" to "1", "profitCoin" to "500",
            "verify" to """{"state":2,"idCardVerify":true}""",
            "withdrawProfile" to """{"withdrawWechat":{"name":"李四","account":"wx_li","qrcode":"uploads/q.jpg"}}""")
        d.open(WithdrawActivity::class.java, "我的", "提现")
        d.click("微信")
        d.click("立即提现")
        assertTrue(d.dump().contains("主播协议"))
        // Registers a front-facing camera so the detection screen can open one.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, android.hardware.Camera.CameraInfo().apply { facing = 1 })   // the phone's front camera
        d.click("开始检测")
        val check = d.settleOn(LiveDetectionActivity::class.java)
        // The face check itself is the liveness SDK's (a stand-in here): it hands back the uploaded live photo.
        check.setResult(Activity.RESULT_OK, Intent().putExtra("src", "uploads/live.jpg"))
        check.finish()
        // "验证成功" may be overtaken on the one-shot live data by the verify reload of onResume (as on a phone).
        assertTrue(d.settle { (d.top as WithdrawActivity).viewModel.verifyRequest.selfVerify })
        d.click("选择提现金额")
        d.pick("50")
        d.click("立即提现")
        assertTrue(d.settle { d.dump().contains("申请提现成功") })
        // 500 less 50 leaves 450.0.
        assertEquals("450.0", serverUser(id, "profitCoin"))
    }

    @Test
    fun withdrawNeedsABoundChannelAndAnAmountWithinTheEarnings() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser("profitCoin" to "80", "withdrawProfile" to """{"withdrawAlipay":{"name":"王五","account":"w@pay.example","qrcode":"uploads/q.jpg"}}""")
        d.open(WithdrawActivity::class.java, "我的", "提现")
        d.click("立即提现")
        assertEquals("请选择提现方式", toast)
        d.click("微信")
        assertEquals("请先绑定微信", toast)
        d.click("支付宝")
        d.click("立即提现")
        assertEquals("请选择提现金额", toast)
        d.click("选择提现金额")
        d.pick("100")
        d.click("立即提现")
        // Earnings of 80 fall short of the 100 picked, so the request is refused and the server
        // balance stays 80.0.
        assertEquals("收益不足100", toast)
        assertEquals("80.0", serverUser(id, "profitCoin"))
    }

    @Test
    fun aBankCardIsBoundWithTheBankPickedFromTheConfig() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        com.qiniu.android.storage.UploadManager.uploadUrl = Backend.url.substringBefore("api/") + "upload"
        d.open(WithdrawBindActivity::class.java, "我的", "提现", "钱包管理", "银行卡")
        d.click("请选择银行")
        d.pick("招商银行")
        d.type("请输入银行卡号", "6225000011112222")
        d.type("必须与开户姓名一致", "赵六")
        d.click("提交")
        assertEquals("请上传银行卡正面照", toast)
        Album.pickPaths = listOf(d.photo())
        d.clickFirst<ImageView>()
        d.settle(3000)
        d.click("提交")
        d.settleOn(WalletActivity::class.java)
        assertTrue(d.settle { d.after("银行卡") == "6225000011112222" })
    }
}
