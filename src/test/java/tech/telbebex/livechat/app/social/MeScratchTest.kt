package tech.telbebex.livechat.app.social

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class MeScratchTest {
    @Test
    fun scratch() {
        val u = Peer.signUp("阿求"); u.set("buyCoin", 500); u.call("appoint/create", """{"type":2}""")
        Peer.signIn("13800000002").call("appoint/join", """{"id":${u.call("appoint/query", """{"page":1}""").asJsonArray[0].asJsonObject["id"].asLong}}""")
        val d = AppDriver(Backend.url)
        d.launchSignedIn("13800000001")
        d.click("我的")
        d.settle(1000)
        println("ME: " + d.dump())
        d.screenshot(File("target/scratch/me.png"))
        d.click("约会")
        d.settle(1000)
        println("DATES: " + d.dump())
        d.screenshot(File("target/scratch/dates.png"))
    }
}
