/*
 * The test blocks user 111002 through the API and opens the blacklist screen through 我的, 设置 and
 * 黑名单. It checks that the list shows that user's nickname. It then checks that 移出黑名单 removes the
 * name from the screen and empties the server's blacklist.
 */
package tech.telbebex.livechat.app.me

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.social.BlackRequest
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.serverUser
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.other.BlacklistActivity
import tech.telbebex.livechat.app.other.SettingsActivity

@RunWith(AppTestRunner::class)
class BlacklistTest {
    @Test
    fun aBlockedUserIsListedAndUnblocked() {
        val d = AppDriver(Backend.url)
        d.signedInUser()
        // Blocking through the API, not the UI, means the screen starts with exactly one entry.
        runBlocking { ApiProvider.socialApi.setBlack(BlackRequest("111002", true)) }
        // Reads the nickname held on the server, which is the text the list must show.
        val name = serverUser("111002", "nickname")!!
        d.open(SettingsActivity::class.java, "我的", "设置")
        d.open(BlacklistActivity::class.java, "黑名单")
        // d.dump() is the screen's text. The test waits until the loaded list contains the name.
        assertTrue(d.settle { d.dump().contains(name) })
        d.click("移出黑名单")
        assertTrue(d.settle { !d.dump().contains(name) })
        // The server's list is empty too, so the unblock reached the backend and did not only
        // leave the screen.
        assertTrue(runBlocking { ApiProvider.socialApi.queryBlacklist(PageRequest()) }.data!!.isEmpty())
    }
}
