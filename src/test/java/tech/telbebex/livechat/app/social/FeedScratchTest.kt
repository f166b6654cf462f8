package tech.telbebex.livechat.app.social

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class FeedScratchTest {
    @Test
    fun scratch() {
        val peer = Peer.signIn("13800000002")
        peer.post("hello feed", "/gen/cover/gift0.png")
        val d = AppDriver(Backend.url)
        d.launchSignedIn("13800000001")
        println("TOP: " + d.texts(d.top.window.decorView)); println("DIALOG: " + d.dialog?.let { d.texts(it.window!!.decorView) })
        var v: android.view.View? = d.top.findViewById(tech.telbebex.livechat.app.R.id.tvDynamic)
        while (v != null) { println("V " + v + " vis=" + v.visibility); v = v.parent as? android.view.View }
        d.click("Posts")
        d.settle(3000)
        println("DUMP: " + d.dump())
        d.screenshot(java.io.File("target/scratch/feed.png"))
    }
}
