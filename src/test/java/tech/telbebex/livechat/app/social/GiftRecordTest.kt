/*
 * Checks a liver's gift records. A fan's three gifts appear under received, the liver's gift back
 * to the fan appears under sent, and clearing the received list removes the fan from it.
 */
package tech.telbebex.livechat.app.social

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.social.gift.GiftRecordActivity

@RunWith(AppTestRunner::class)
class GiftRecordTest {
    private val d = AppDriver(Backend.url)

    @Test
    fun aLiverSeesTheGiftsSheReceivedAndSentAndClearsTheReceived() {
        val fan = Peer.signUp(2, nickname = "阿送")
        fan.set("buyCoin", 100)
        val liver = Peer.liver(4)
        fan.call("gift/send", """{"userId":"${liver.id}","gift":{"id":2},"count":3,"type":1}""")
        // The liver needs coins of her own to send a gift back.
        liver.set("buyCoin", 100)
        liver.call("gift/send", """{"userId":"${fan.id}","gift":{"id":1},"count":1,"type":1}""")
        d.launchSignedIn(liver.phone)
        d.openUserPageFromFeed(liver)   // her own page
        d.click("收到的礼物")
        d.settleOn(GiftRecordActivity::class.java)
        d.see("阿送")
        d.see("棒棒糖")
        d.top.finish()
        d.settle(500)
        d.click("送出的礼物")
        d.see("送出的礼物")
        d.see("阿送")   // she gave back
        d.top.finish()
        d.settle(500)
        d.click("收到的礼物")
        d.settleOn(GiftRecordActivity::class.java)
        // Clearing is done on a freshly opened received list, and only that list is checked
        // afterward.
        d.click("清空记录")
        d.settle(1500)
        assertFalse(d.dump().contains("阿送"))
    }
}
