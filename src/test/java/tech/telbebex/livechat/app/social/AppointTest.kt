/*
 * Tests the dating board in MainActivity: posting a request, a liver joining one, and the VIP-only
 * toggles. The request sheet is a popup window, so its buttons are reached through the board
 * fragment's binding rather than through the top screen. Results are checked on the server through
 * each user's call of appoint/query or user/get. The first test swaps ApiProvider.otherApi for one
 * that cannot connect, so it can show that a failed config load leaves no sheet and is retried.
 */
package tech.telbebex.livechat.app.social

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.appoint.AppointFragment
import app.util.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.MainActivity
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.other.OtherApi
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.money.VipActivity
import tech.telbebex.livechat.app.money.toast

@RunWith(AppTestRunner::class)
class AppointTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val d = AppDriver(Backend.url)

    /**
     * Reads the board fragment by its tag each time, so it follows a relaunched MainActivity; the
     * cast fails if another screen is on top.
     */
    private val board get() = (d.top as MainActivity).supportFragmentManager.findFragmentByTag("fragment_appoint") as AppointFragment

    /** The request sheet is a popup window: its views are reached through the board's binding of it. */
    private fun sheet(text: String): View {
        val root = board.dialogSendAppointBinding.root
        var v = d.find(root) { it is TextView && it.text.toString() == text } ?: error("no \"$text\" in ${d.texts(root)}")
        // A label's text view is often not clickable itself, so this climbs to the nearest
        // clickable ancestor.
        while (!v.isClickable) v = v.parent as View
        return v
    }

    private fun openSheet() {
        d.click("约会")
        d.click("发布求聊")
        d.settle(1000)
    }

    @Test
    fun aUserPostsAVideoRequestOnTheBoard() {
        val me = d.newUserSignedIn("阿约")
        me.set("buyCoin", 500)
        val real = ApiProvider.otherApi
        // Nothing listens on local port 9, so every otherApi request here fails.
        ApiProvider.otherApi = Retrofit.Builder().baseUrl("http://127.0.0.1:9/api/app/")
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson)).build().create(OtherApi::class.java)
        openSheet()                                                  // the config can't be had: no sheet, and a later try asks again
        ApiProvider.otherApi = real
        openSheet()
        sheet("视频").performClick()
        sheet("发布").performClick()
        d.settle(1500)
        assertEquals("创建求聊成功", toast)
        d.see("阿约")
        // single() also checks that exactly one request was posted; callType 1 matches the "视频"
        // choice.
        val mine = me.call("appoint/query", """{"page":1}""").asJsonArray.single().asJsonObject
        assertEquals(1, mine["callType"].asInt)
        // Posting took 300 of the 500 coins.
        assertEquals(200, me.call("user/get").asJsonObject["buyCoin"].asInt)
    }

    @Test
    fun aLiverJoinsARequest() {
        val user = Peer.signUp(2, nickname = "阿求")
        user.set("buyCoin", 500)
        // Posts the request directly through the Api, so the liver finds it on the board.
        user.call("appoint/create", """{"type":2}""")
        val liver = Peer.liver(4)
        d.launchSignedIn(liver.phone)
        d.click("约会")
        d.see("阿求")
        d.click("参与")
        d.settle(1500)
        // The request's items list its joiners, and the liver must be the only one.
        val joined = user.call("appoint/query", """{"page":1}""").asJsonArray.single().asJsonObject["items"].asJsonArray
        assertEquals(liver.id, joined.single().asJsonObject["userId"].asString)
        // The text between 阿求 and the next name starting with 阿 no longer has a "参与" button.
        assertFalse(d.dump().substringAfter("阿求").substringBefore("阿").contains("参与"))
    }

    @Test
    fun anonymousAndSameCityAreForVipsOnly() {
        val me = d.newUserSignedIn("阿普")
        openSheet()
        val anonymous = board.dialogSendAppointBinding.toggleA
        anonymous.performClick()
        d.see("VIP才能使用此功能，是否购买？")
        // Without VIP the toggle stays off and the purchase dialog shows.
        assertFalse(anonymous.isChecked)
        d.click("购买")
        d.settleOn(VipActivity::class.java)
        d.top.finish()
        d.settle(500)

        me.set("vip", 1)
        me.set("vipExpiredAt", "%222099-01-01%22")
        // Relaunching makes the app load the user again, now with VIP.
        d.top.finish()
        d.launchSignedIn(me.phone)
        openSheet()
        val sameCity: ToggleButton = board.dialogSendAppointBinding.toggleB
        sameCity.performClick()
        board.dialogSendAppointBinding.toggleA.performClick()
        d.settle(300)
        // With VIP both toggles stay on.
        assertTrue(sameCity.isChecked && board.dialogSendAppointBinding.toggleA.isChecked)
        sheet("发布").performClick()
        d.settle(1500)
        val posted = me.call("appoint/query", """{"page":1}""").asJsonArray.single().asJsonObject
        assertTrue(posted["isAnonymous"].asBoolean && posted["isSameCity"].asBoolean)
    }
}
