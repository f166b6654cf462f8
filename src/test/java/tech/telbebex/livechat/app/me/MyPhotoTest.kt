/*
 * Drives the my-photo screen through AppDriver against the live Backend, and checks both the
 * screen's photo list and the photos array the server stores. addPhoto sets the upload URL and the
 * album's pickPaths, taps the empty slot after the filled photos, and waits for the list to grow.
 * tapPhoto opens an item's action popup, whose options are then clicked with clickIn. photosOf
 * reads the server's array as raw text, so the order after a cover change or a delete can be
 * compared as a string.
 */
package tech.telbebex.livechat.app.me

import app.binding2.MyPhotoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.money.clickIn
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.photo
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.money.withUserApiHeld

@RunWith(AppTestRunner::class)
class MyPhotoTest {
    /**
     * findViewHolderForAdapterPosition gives null for an item that is not laid out, so the !!
     * throws if position i is off screen.
     */
    private fun AppDriver.tapPhoto(screen: MyPhotoActivity, i: Int) {
        (screen.binding as MyPhotoBinding).recyclerView.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        settle(300)
    }

    private fun AppDriver.addPhoto(screen: MyPhotoActivity, color: Int) {
        // Filled photos come first and one empty slot follows, so n is also the empty slot's
        // position: with one photo, n is 1 and the slot is at 1.
        val n = screen.photos.count { it.imageUrl.isNotEmpty() }
        com.qiniu.android.storage.UploadManager.uploadUrl = Backend.url.substringBefore("api/") + "upload"
        com.yanzhenjie.album.Album.pickPaths = listOf(photo("p$color.jpg", color))
        tapPhoto(screen, n)
        // Success is n+1 filled items plus a new empty slot, so size n+2; check throws if settle
        // gives up first.
        check(settle { screen.photos.count { it.imageUrl.isNotEmpty() } == n + 1 && screen.photos.size == n + 2 })
    }

    /**
     * The group is everything between "photos":[ and the next ], such as "a","b" with its quotes;
     * the !! throws if the field is missing.
     */
    private fun photosOf(id: String) = Regex("\"photos\":\\[([^]]*)]").find(Backend.admin("user?id=$id"))!!.groupValues[1]

    @Test
    fun photosAreAddedMadeTheCoverAndDeleted() {
        val d = AppDriver(Backend.url)
        val id = d.signedInUser()
        d.click("我的")
        val screen = withUserApiHeld {   // the loading shows until the photos are in
            d.open(MyPhotoActivity::class.java, "我的相册").also { assertEquals(true, it.viewModel.loadingLiveData.value) }
        }
        assertTrue(d.settle { screen.viewModel.loadingLiveData.value == false })
        // A fresh user has no photos, so the one item is the empty slot.
        assertEquals(1, screen.photos.size)
        d.addPhoto(screen, android.graphics.Color.RED)
        d.addPhoto(screen, android.graphics.Color.BLUE)
        val (first, second) = screen.photos.map { it.imageUrl }
        // The first upload becomes the cover without being asked.
        assertTrue(first.startsWith("uploads/photo/") && screen.photos[0].cover)
        d.tapPhoto(screen, 1)
        d.clickIn(screen.dialog!!.popupWindow!!.contentView, "设为封面")
        // The server keeps the cover first, so making the second photo the cover swaps the order.
        assertTrue(d.settle { photosOf(id) == "\"$second\",\"$first\"" })
        d.tapPhoto(screen, 0)
        d.clickIn(screen.dialog!!.popupWindow!!.contentView, "删除")
        assertTrue(d.settle { photosOf(id) == "\"$second\"" })
    }

    @Test
    fun atMostFivePhotosAndNeverNone() {
        val d = AppDriver(Backend.url)
        // Seeds the cap of five photos as a JSON array string.
        d.signedInUser("photos" to (1..5).joinToString(",", "[", "]") { "\"/gen/cover/liver$it.png\"" })
        val screen = d.open(MyPhotoActivity::class.java, "我的", "我的相册")
        // At five photos no empty slot is added: the size stays 5, all filled.
        assertTrue(d.settle { screen.photos.size == 5 && screen.photos.all { it.imageUrl.isNotEmpty() } })
        // Deletes positions 4, 3, 2, 1 in turn, from the end, so each tap still hits a laid-out
        // item.
        repeat(4) {
            d.tapPhoto(screen, 4 - it)
            d.clickIn(screen.dialog!!.popupWindow!!.contentView, "删除")
            d.settle(500)
        }
        // One photo is left, and the empty slot is back now that the list is below five.
        assertEquals(2, screen.photos.size)
        d.tapPhoto(screen, 0)
        d.clickIn(screen.dialog!!.popupWindow!!.contentView, "删除")
        // Deleting the last photo is refused with this toast, and the list keeps its size.
        assertEquals("至少需要一张封面", toast)
        assertEquals(2, screen.photos.size)
    }
}
