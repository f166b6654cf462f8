/*
 * Tests the user search screen against the backend. A liver's nickname or id is read from the
 * backend, typed into the search field, and the results are checked on screen. The search helper
 * types, clicks the search button and waits a second, so each call leaves the results settled.
 */
package tech.telbebex.livechat.app.social

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.user.SearchUserActivity
import tech.telbebex.livechat.app.user.UserHomeActivity

@RunWith(AppTestRunner::class)
class SearchUserTest {
    private val d = AppDriver(Backend.url)

    private fun search(keyword: String) {
        d.type("输入昵称或ID", keyword)
        d.click("搜索")
        d.settle(1000)
    }

    @Test
    fun searchesByNicknameFromHomeAndOpensAResultsPage() {
        val liver = Peer.liver(3)
        val name = liver.call("user/get").asJsonObject["nickname"].asString
        d.newUserSignedIn("阿搜")
        d.clickIcon("搜索")
        d.settleOn(SearchUserActivity::class.java)
        // Only the first two characters of the nickname are typed, so a partial match must find
        // her.
        search(name.take(2))
        d.see(name)
        d.clickIcon("头像")
        // The opened page gets the result's id through the userId extra.
        assertEquals(liver.id, d.settleOn(UserHomeActivity::class.java).intent.getStringExtra("userId"))
        d.see(name)
    }

    @Test
    fun digitsSearchAnIdAndAnythingElseANickname() {
        val liver = Peer.liver(4)
        val name = liver.call("user/get").asJsonObject["nickname"].asString
        d.newUserSignedIn("阿号")
        d.clickIcon("搜索")
        // The plain numeric id finds the liver.
        search(liver.id)
        d.see(name)
        d.click("取消")
        search("0" + liver.id)   // a leading zero is no id: a nickname, which holds no digits
        assertFalse(d.dump().contains(name))
    }
}
