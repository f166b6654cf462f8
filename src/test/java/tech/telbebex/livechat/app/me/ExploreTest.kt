package tech.telbebex.livechat.app.me

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.money.signedInUser

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun explore() {
        val d = AppDriver(Backend.url)
        d.signedInUser("buyCoin" to "100")
        d.click("Me")
        d.settle(1000)
        println("DUMP: " + d.top.javaClass.simpleName + ": " + d.dump())
        for (label in (System.getProperty("labels") ?: "编辑资料").split(",")) {
            try {
                d.click(label)
                d.settle(3000)
                println("DUMP $label: " + d.top.javaClass.simpleName + " dialog=${d.dialog}: " + d.dump())
                if (d.top.javaClass.simpleName != "MainActivity") { d.top.finish(); d.settle(500) }
                d.dialog?.dismiss()
            } catch (t: Throwable) { println("DUMP $label FAILED: $t"); t.printStackTrace(System.out) }
        }
    }
}
