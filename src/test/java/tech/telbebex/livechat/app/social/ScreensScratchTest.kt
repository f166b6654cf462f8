package tech.telbebex.livechat.app.social

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ScreensScratchTest {
    fun open(name: String, cls: String, vararg extras: Pair<String, Any>) {
        val d = AppDriver(Backend.url)
        d.launchSignedIn("13800000001")
        val i = Intent(d.top, Class.forName(cls))
        for ((k, v) in extras) when (v) { is String -> i.putExtra(k, v); is Long -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v) }
        d.top.startActivity(i)
        d.settle(3000)
        println("SCREEN $name on ${d.top.javaClass.simpleName}: " + d.dump())
        d.screenshot(File("target/scratch/$name.png"))
    }
    val p = "tech.telbebex.livechat.app."
    @Test fun search() = open("search", p + "user.SearchUserActivity")
    @Test fun userHome() = open("userhome", p + "user.UserHomeActivity", "userId" to "111002")
    @Test fun visitor() = open("visitor", p + "social.VisitorActivity", "userId" to "111001")
    @Test fun watch() = open("watch", p + "social.WatchActivity", "userId" to "111001")
    @Test fun gifts() = open("gifts", p + "social.gift.GiftRecordActivity", "userId" to "111001", "received" to true)
    @Test fun inviteRule() = open("inviterule", p + "social.InviteRuleActivity")
    @Test fun invite() = open("invite", p + "social.InviteActivity")
    @Test fun rank() = open("rank", p + "social.RankActivity")
    @Test fun verify() = open("verify", p + "social.VerifyActivity")
    @Test fun liveness() = open("liveness", p + "social.LiveDetectionActivity")
    @Test fun web() = open("web", p + "common.WebViewActivity", "url" to Backend.url.replace("api/app/", "pages/share.html"), "title" to "T")
    @Test fun create() = open("create", p + "social.dynamic.DynamicCreateActivity")
    @Test fun detail() {
        val id = Peer.signIn("13800000002").post("detail post")
        open("detail", p + "social.dynamic.DynamicDetailActivity", "dynamicId" to id)
    }
}
