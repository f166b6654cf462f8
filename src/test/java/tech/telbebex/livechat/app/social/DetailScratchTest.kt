package tech.telbebex.livechat.app.social

import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class DetailScratchTest {
    @Test
    fun scratch() {
        val peer = Peer.signIn("13800000002")
        val id = peer.post("detail scratch post", "/gen/cover/gift1.png")
        peer.comment(id, "peer says hi")
        val me = Peer.signUp("阿明")
        me.set("buyCoin", 5000)
        val d = AppDriver(Backend.url)
        d.launchSignedIn(me.phone)
        d.click("Posts")
        d.click("detail scratch post")
        d.settle(2000)
        println("DETAIL: " + d.dump())
        d.screenshot(File("target/scratch/detail1.png"))
        d.click("评论")
        println("DETAIL2: " + d.dump())
        (d.top.findViewById<EditText>(R.id.et_comment)).setText("nice one")
        d.click("发送")
        d.settle(2000)
        println("TOAST: " + ShadowToast.getTextOfLatestToast())
        println("DETAIL3: " + d.dump())
        d.click("关注")
        d.settle(1000)
        println("TOAST: " + ShadowToast.getTextOfLatestToast())
        println("DETAIL4: " + d.dump())
        d.click("送礼物")
        d.settle(1000)
        println("GIFTDLG: " + d.dump())
        d.screenshot(File("target/scratch/detail2.png"))
    }
}
