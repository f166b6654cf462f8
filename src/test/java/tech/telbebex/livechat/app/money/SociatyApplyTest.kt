/*
 * Walks a guild application. Submitting without photos is refused, then three photos are picked
 * and uploaded one by one, and the accepted application closes the form. Reopening the form only
 * shows the wait-for-review notice, whose confirm button leaves the screen.
 */
package tech.telbebex.livechat.app.money

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend

@RunWith(AppTestRunner::class)
class SociatyApplyTest {
    @Test
    fun aGuildApplicationWithThreePhotosWaitsForReviewAndBlocksAnother() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        val screen = d.open(SociatyApplyActivity::class.java, "我的", "工会合作")
        d.type("请输入工会名称", "星光工会")
        d.type("请输入公会长微信号", "wx_star")
        d.type("请输入工会主播人数", "12")
        d.type("请输入工会介绍", "十二位主播")
        d.click("提交申请")
        assertEquals("请上传公会长自拍照", toast)
        // The view model's apply object is read directly so that each upload can be awaited by its
        // photo field becoming non-empty.
        val apply = screen.viewModel.apply
        d.pickPhoto("公会长自拍照", d.photo("self.jpg")) { apply.photo.isNotEmpty() }
        d.pickPhoto("身份证正面照", d.photo("front.jpg", android.graphics.Color.BLUE)) { apply.idPhoto1.isNotEmpty() }
        d.pickPhoto("身份证背面照", d.photo("back.jpg", android.graphics.Color.GREEN)) { apply.idPhoto2.isNotEmpty() }
        d.click("提交申请")
        assertTrue(d.settle { toast == "请等待审核" && screen.isFinishing })
        d.open(SociatyApplyActivity::class.java, "工会合作")
        assertTrue(d.settle { d.dump().contains("请等待审核") })
        d.click("确定")
        assertTrue(d.settle { d.top !is SociatyApplyActivity })
    }
}
