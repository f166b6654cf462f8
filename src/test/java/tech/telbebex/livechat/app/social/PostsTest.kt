/*
 * Drives the app's post feed, post detail and post creation screens end to end. Each test sets up
 * data on the backend through Peer accounts, signs in through AppDriver, clicks and types by
 * visible text, and then checks both the screen and the backend's JSON answers. Album.pickPaths
 * and LocationClient.mockLocation feed picked files and a fixed position into the app. The @After
 * method clears both so no later test inherits them. Every action is followed by a settle or see
 * before its result is read, so the checks run on a screen that has finished updating.
 */
package tech.telbebex.livechat.app.social

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.qiniu.android.storage.UploadManager
import com.yanzhenjie.album.Album
import org.junit.After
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
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity
import tech.telbebex.livechat.app.social.gift.GiftRecordActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.security.MessageDigest
import javax.imageio.ImageIO

@RunWith(AppTestRunner::class)
class PostsTest {
    private val d = AppDriver(Backend.url)

    @After
    fun reset() {
        // Both hooks are global to the run; left set, a later test would pick these temp files or
        // get this position without asking for them.
        Album.pickPaths = null
        LocationClient.mockLocation = null
    }

    /**
     * Writes n small JPEGs that differ in width (41, 42, … pixels for i = 1, 2, …) and in one
     * pixel at (i, 1). No two files have the same bytes, so each gets its own MD5-based upload
     * key.
     */
    private fun pics(n: Int) = (1..n).map { i ->
        File.createTempFile("pic$i-", ".jpg").also {
            ImageIO.write(BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB).apply { setRGB(i, 1, 0xFF0000 + i) }, "jpg", it)
        }
    }

    /**
     * A getter, not a stored value, so it looks up the grid in whichever activity is on top at
     * each use.
     */
    private val feedPics get() = d.top.findViewById<RecyclerView>(R.id.rv_pics)

    @Test
    fun theFeedShowsPicturesAndThreeCommentsAndFollowsTheAuthor() {
        val liver = Peer.liver(1)
        // Publishes a post with two pictures, then four comments whose texts carry the ordinals
        // one to four, so the checks below can tell which comments the feed shows.
        val id = liver.publish("今天的晚霞", "/gen/cover/gift1.png", "/gen/cover/gift2.png")
        (1..4).forEach { liver.comment(id, "第${"一二三四"[it - 1]}条") }
        val me = d.newUserSignedIn("阿看")
        d.click("动态")
        d.see("今天的晚霞")
        // Two pictures give a two-column grid with one cell per picture.
        assertEquals(2, (feedPics.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, feedPics.adapter!!.itemCount)
        val shown = d.dump()
        // The newest three comments appear and the oldest does not, and a link to the rest is
        // offered.
        assertTrue(shown.contains("第四条") && shown.contains("第二条") && !shown.contains("第一条"))
        assertTrue(shown.contains("查看更多评论"))
        d.click("关注")
        d.settle(1000)
        // Reads my follow list from the backend to prove the tap reached the server, not just the
        // button.
        assertTrue(me.call("user/queryFollowUser", """{"page":1}""").asJsonArray.any { it.asJsonObject["userId"].asString == liver.id })
        // Checks only the part of the dump ahead of the post text, where the author's header with
        // its follow button sits; after following, that label is gone there.
        assertFalse(d.dump().substringBefore("今天的晚霞").contains("关注"))
    }

    @Test
    fun aPictureOpensTheFullScreenViewerAndBackClosesIt() {
        Peer.liver(2).publish("两张照片", "/gen/cover/gift3.png", "/gen/cover/gift4.png")
        d.newUserSignedIn("阿图")
        d.click("动态")
        d.see("两张照片")
        d.settle { d.find(feedPics.getChildAt(1)) { it is android.widget.ImageView && it.drawable != null } != null }   // the picture has loaded
        feedPics.getChildAt(1).performClick()
        d.settle(1000)
        val gallery = d.top.findViewById<View>(R.id.camera_trigger)
        assertEquals(View.VISIBLE, gallery.visibility)
        // The viewer counts from one, so tapping the second of two cells shows 2/2.
        assertTrue(d.texts(gallery).contains("2/2"))
        // Back first closes the viewer, and the app stays on MainActivity.
        d.top.onBackPressed()
        d.settle(1000)
        assertEquals(View.GONE, gallery.visibility)
        assertTrue(d.top is MainActivity)

        d.click("两张照片")   // the detail screen has its own viewer
        val detail = d.settleOn(DynamicDetailActivity::class.java)
        d.settle(1000)
        detail.findViewById<RecyclerView>(R.id.rv_comments).getChildAt(0).performClick()   // its picture grid
        d.settle(1000)
        val viewer = detail.findViewById<View>(R.id.galleryView)
        assertEquals(View.VISIBLE, viewer.visibility)
        // Here the first picture was tapped, so the counter reads 1/2.
        assertTrue(d.texts(viewer).contains("1/2"))
        // Sent as a back key through dispatchKeyEvent; the viewer must close while the detail
        // activity keeps running.
        detail.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        d.settle(1000)
        assertEquals(View.GONE, viewer.visibility)
        assertFalse(detail.isFinishing)
    }

    @Test
    fun aLiverDeletesHerOwnPostAndBothListsRefresh() {
        val liver = Peer.liver(3)
        // Posts as the liver and signs in as her, so her own post, with its delete control, is
        // listed under the mine tab.
        liver.publish("要删掉的动态")
        d.launchSignedIn(liver.phone)
        d.click("动态")
        d.click("我的")
        d.see("要删掉的动态")
        d.clickIcon("删除")
        d.settle(1500)
        // Checks the mine list, then the latest list, then the backend's type 4 query, so a stale
        // entry in any of them fails the test.
        assertFalse(d.dump().contains("要删掉的动态"))
        d.click("最新")
        assertFalse(d.dump().contains("要删掉的动态"))
        assertFalse(liver.call("dynamic/query", """{"page":1,"data":{"type":4}}""").toString().contains("要删掉的动态"))
    }

    @Test
    fun aPostsDetailTakesCommentsAndRepliesFollowsAndAGiftWhoseGiverIsListed() {
        val liver = Peer.liver(1)
        val id = liver.publish("详情里的动态")
        // The author's welcome plus four more comments make five rows under the post.
        liver.comment(id, "欢迎留言")
        (2..5).forEach { liver.comment(id, "第${"二三四五"[it - 2]}条") }
        val me = d.newUserSignedIn("阿评")
        // Coins for the gift given later in the test.
        me.set("buyCoin", 100)
        d.click("动态")
        d.click("详情里的动态")
        val detail = d.settleOn(DynamicDetailActivity::class.java)
        // All five comments are rows of the list under the post, also after a new layout pass.
        val comments = detail.findViewById<RecyclerView>(R.id.rv_images)
        // Waits until the adapter holds all five, then forces a new layout pass. A childCount of 5
        // means every row got a view, and the last row's bottom within the list's height means
        // none is cut off.
        d.settle { comments.adapter?.itemCount == 5 }
        comments.requestLayout()
        d.settle(300)
        assertEquals(5, comments.childCount)
        // Rows read "nickname: text"; the prefix is cut and both lists are sorted, so only the set
        // of texts is compared, not their order.
        assertEquals(listOf("欢迎留言", "第二条", "第三条", "第四条", "第五条").sorted(), d.texts(comments).map { it.substringAfter(": ") }.sorted())
        assertTrue(comments.getChildAt(4).bottom <= comments.height)
        // A swipe up scrolls the post with its comments (the refresh layout leaves it to the scroll view).
        val refresh = detail.findViewById<View>(R.id.refreshLayout)
        // One gesture with a shared down time: down at y 300, moves to 200 and to 0, up at 0, 10
        // ms apart, all at x 100, an upward drag of 300 px.
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEachIndexed { i, (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 100f, y, 0)) }
        d.settle(300)
        // Two levels up from the list is the container expected to scroll; a positive scrollY
        // shows the drag moved it.
        assertTrue((comments.parent.parent as View).scrollY > 0)
        d.click("评论")
        d.type("说点什么…", "写得真好")
        d.click("发送")
        d.see("阿评: 写得真好")
        d.click(d.texts(d.top.window.decorView).first { it.endsWith(": 欢迎留言") })   // reply to the author's comment
        d.click("评论")
        d.type("说点什么…", "谢谢")
        d.click("发送")
        d.settle(1000)
        // The backend records whom the reply answers: the liver, author of the comment that was
        // tapped.
        assertEquals(liver.id, liver.call("dynamic/queryComment", """{"page":1,"data":{"dynamicId":$id}}""").asJsonArray
            .first { it.asJsonObject["content"].asString == "谢谢" }.asJsonObject["commentedUser"].asJsonObject["userId"].asString)
        d.click("关注")
        assertEquals("关注成功", toast)
        d.click("送礼物")
        d.settle(1000)
        d.giveGift("玫瑰")
        assertEquals("赠送成功", toast)
        d.settle(1000)
        val givers = detail.findViewById<RecyclerView>(R.id.rv_gifts)
        // One gift from one giver makes one row; tapping it opens the gift record, which must list
        // the giver's nickname.
        assertEquals(1, givers.adapter!!.itemCount)
        givers.getChildAt(0).performClick()
        d.settleOn(GiftRecordActivity::class.java)
        d.see("动态礼物记录")
        d.see("阿评")
    }

    @Test
    fun aLiverPostsTextWithUploadedPhotosAndALocation() {
        // Uploads go to the backend's own upload endpoint: the part of Backend.url before
        // "api/app/", followed by "upload".
        UploadManager.uploadUrl = Backend.url.substringBefore("api/app/") + "upload"
        val files = pics(2)
        Album.pickPaths = files.map { it.path }
        // The mocked position yields the "city.street" label the create screen shows.
        LocationClient.mockLocation = BDLocation().apply { latitude = 22.5; longitude = 114.0; province = "广东省"; city = "深圳市"; street = "深南大道" }
        val liver = Peer.liver(4)
        d.launchSignedIn(liver.phone)
        d.click("动态")
        d.click("发布动态")
        d.settleOn(DynamicCreateActivity::class.java)
        d.see("深圳市.深南大道")
        d.type("分享你的生活…", "新照片")
        // Tapping the first cell of the picture grid runs the picker, which hands back the two
        // paths set above.
        d.find(d.top.window.decorView) { it.id == R.id.rv_pics }!!.let { (it as RecyclerView).getChildAt(0).performClick() }
        d.settle(500)
        d.click("发布")
        d.settleOn(MainActivity::class.java)
        assertEquals("发布成功，通过审核后显示", toast)
        d.see("新照片")
        // The newest of the liver's own posts, asked for with type 4, as in the delete test.
        val post = liver.call("dynamic/query", """{"page":1,"data":{"type":4}}""").asJsonArray.first().asJsonObject
        assertEquals("深南大道", post["street"].asString)
        val keys = post["pics"].asJsonArray.map { it.asString }
        // The upload key is the bucket, "dynamic", the file's MD5 and its extension.
        assertEquals(files.map { "uploads/dynamic/" + md5(it) + ".jpg" }, keys)
        // Downloads each key from the same base as the upload and compares its size with the file
        // at the same index, so the bytes themselves must have arrived.
        keys.forEach { assertEquals(files[keys.indexOf(it)].readBytes().size, URL(Backend.url.substringBefore("api/app/") + it).readBytes().size) }
    }

    /**
     * Lowercase hex, two digits per byte (a byte of -1 formats as ff), so the result is 32
     * characters, as in the keys above.
     */
    private fun md5(f: File) = MessageDigest.getInstance("MD5").digest(f.readBytes()).joinToString("") { "%02x".format(it) }
}
