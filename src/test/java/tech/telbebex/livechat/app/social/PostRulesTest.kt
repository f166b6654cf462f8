/*
 * Tests rules around posts. Anyone may delete their own comments, but deleting others' comments on
 * one's own post needs VIP. The post text counter works against 512 characters and the server
 * refuses longer text. The photo grid takes at most nine photos and replaces a tapped photo with
 * one new pick, with picks fed through a static list that is cleared after each test.
 */
package tech.telbebex.livechat.app.social

import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.album.Album
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.VipActivity
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity
import java.io.File

@RunWith(AppTestRunner::class)
class PostRulesTest {
    private val d = AppDriver(Backend.url)

    @After
    fun reset() { Album.pickPaths = null }

    private fun longPress(text: String) {
        var v = d.find(d.top.window.decorView) { it is android.widget.TextView && it.text.toString().endsWith(text) }!!
        // Climbs to the first long-clickable ancestor, the comment row, because the text view
        // itself may not take long clicks.
        while (!v.isLongClickable) v = v.parent as android.view.View
        v.performLongClick()
        d.settle(300)
    }

    @Test
    fun oneDeletesOnesOwnCommentsAndOnOnesOwnPostOthersOnlyAsAVip() {
        val liver = Peer.liver(2)
        val fan = Peer.signUp(2, nickname = "阿粉")
        val other = liver.publish("别人的动态")
        fan.comment(other, "粉丝的话")
        val me = Peer.signUp(2, nickname = "阿主")
        val mine = me.publish("我的动态")
        fan.comment(mine, "路过")
        me.comment(mine, "自己的话")
        d.launchSignedIn(me.phone)
        fun open(text: String) {
            d.click("动态")
            d.click(text)
            d.settleOn(DynamicDetailActivity::class.java)
            d.settle(500)
        }
        open("别人的动态")
        // Someone else's comment on someone else's post offers nothing, so no dialog appears.
        longPress(": 粉丝的话")   // someone else's comment on someone else's post
        assertNull(d.dialog)
        d.top.finish()
        d.settle(300)
        open("我的动态")
        longPress(": 路过")   // someone else's comment on my post, and I am no VIP
        d.see("VIP用户才可以删除评论，是否购买？")
        d.click("购买")
        d.settleOn(VipActivity::class.java)
        d.top.finish()
        d.settle(300)
        // Deleting one's own comment needs only a confirmation.
        longPress(": 自己的话")
        d.see("确认删除这条评论？")
        d.click("确定")
        d.settle(1000)
        assertFalse(d.dump().contains("自己的话"))
        // Made a VIP through the operator, with the expiry given as a quoted string.
        me.set("vip", 1)
        me.set("vipExpiredAt", "%222099-01-01%22")
        d.top.finish()   // the main window reloads the user as it comes back
        d.settle(1000)
        open("我的动态")
        longPress(": 路过")
        d.see("确认删除这条评论？")
        d.click("确定")
        d.settle(1000)
        assertFalse(d.dump().contains("路过"))
    }

    @Test
    fun theCounterShowsWhatIsLeftOf512AndTheServerRefusesMore() {
        val liver = Peer.liver(3)
        d.launchSignedIn(liver.phone)
        d.click("动态")
        d.click("发布动态")
        d.settleOn(DynamicCreateActivity::class.java)
        d.type("分享你的生活…", "字".repeat(500))
        // 500 characters typed out of 512 leaves 12.
        d.see("剩余12/512字")
        d.type("分享你的生活…", "字".repeat(513))
        // Past the limit, the counter shows the typed length, 513, instead of what is left.
        d.see("剩余513/512字")
        // Publishing straight to the server must fail, and the error message must name the 512
        // limit.
        val refused = runCatching { liver.publish("字".repeat(513)) }.exceptionOrNull()!!.message!!
        assertTrue(refused, refused.contains("动态内容不能超过512字"))
    }

    @Test
    fun atMostNinePhotosAndATappedPhotoIsReplaced() {
        // Ten small files with different first bytes, one more than the grid takes.
        val files = (1..10).map { File.createTempFile("p$it-", ".jpg").apply { writeBytes(byteArrayOf(it.toByte(), 1, 2)) } }
        Album.pickPaths = files.map { it.path }
        d.launchSignedIn(Peer.liver(3).phone)
        d.click("动态")
        d.click("发布动态")
        val create = d.settleOn(DynamicCreateActivity::class.java)
        val grid = create.findViewById<RecyclerView>(R.id.rv_pics)
        grid.getChildAt(0).performClick()   // the add tile asks for the 9 that fit
        d.settle(500)
        // Only the first nine of the ten picks are kept, stored as file URIs.
        assertEquals(files.take(9).map { android.net.Uri.fromFile(it).toString() }, create.viewModel.dynamic.pics)
        assertEquals(9, grid.adapter!!.itemCount)   // no add tile beside nine
        Album.pickPaths = listOf(files[9].path)
        grid.getChildAt(4).performClick()   // a photo is swapped for one pick
        d.settle(500)
        assertEquals(android.net.Uri.fromFile(files[9]).toString(), create.viewModel.dynamic.pics[4])
        assertEquals(9, create.viewModel.imageUris.size)
        Album.pickPaths = listOf(files[0].path)
        // The grid is scrolled so that the ninth tile has a view to click.
        grid.scrollToPosition(8)
        d.settle(300)
        grid.layoutManager!!.findViewByPosition(8)!!.performClick()   // so is the last one
        d.settle(500)
        // imageUris holds Uri objects, so the Uri itself is compared rather than its string.
        assertEquals(android.net.Uri.fromFile(files[0]), create.viewModel.imageUris[8])
        assertEquals(9, create.viewModel.imageUris.size)
    }
}
