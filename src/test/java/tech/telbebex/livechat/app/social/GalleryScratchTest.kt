package tech.telbebex.livechat.app.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class GalleryScratchTest {
    @Test
    fun scratch() {
        val peer = Peer.signIn("13800000002")
        peer.post("gallery post", "/gen/cover/gift1.png", "/gen/cover/gift2.png")
        val me = Peer.signUp("阿光")
        val d = AppDriver(Backend.url)
        d.launchSignedIn(me.phone)
        d.click("动态")
        val pics = d.top.findViewById<RecyclerView>(R.id.rv_pics)
        println("PICS: " + pics.adapter?.itemCount + " children=" + pics.childCount)
        println("CUR: " + app.util.ActivityStack.currentActivity + " reg=" + org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(app.common.model.GalleryViewEvent::class.java))
        println("CLICK: " + pics.getChildAt(1).performClick())
        d.settle(1500)
        println("GALLERY: " + d.dump())
        d.screenshot(File("target/scratch/gallery.png"))
        d.top.onBackPressed()
        d.settle(1500)
        val g = d.top.findViewById<View>(R.id.camera_trigger)
        println("AFTER BACK: gallery vis=" + g.visibility + " " + d.dump())
    }
}
