/*
 * These tests drive the home tab against the backend. They cover the tab titles and switching for
 * a man, the paged liver lists with load-more, refresh, profile and ad banner, a liver greeting a
 * man from her chat page, the week rank split into a top three and the rest, and a VIP's mass
 * greeting. Each test signs up a fresh user, launches signed in and reads fragments through pages
 * and home. Peers created with connect() go into peers so the fixture closes them. Loads are
 * asynchronous, so most checks poll with d.settle.
 */
package tech.telbebex.livechat.app.home

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.call.home.HomeFragment
import app.call.home.LiverListFragment
import app.call.home.RankFragment
import app.call.home.TabChatFragment
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import org.robolectric.shadows.ShadowToast
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.call.Peer
import tech.telbebex.livechat.app.common.WebViewActivity
import tech.telbebex.livechat.app.user.UserHomeActivity

@RunWith(AppTestRunner::class)
class HomeTest : HomeFixture() {
    @Test
    fun aMansHomeShowsFivePagesAndSwitchesBetweenThem() {
        // A connected liver gives the man's chat page at least one entry to list.
        peers += Peer.liver().connect()
        // signUp(2) makes the signed-in user a man, and that decides the five tabs below.
        d.launchSignedIn(Peer.signUp(2).phone)
        assertEquals(listOf("推荐", "女神", "新人", "聊天", "周榜"), tabs())
        d.click("周榜")
        // Index 4 is the fifth title, 周榜, which shows the pager followed the tab click.
        assertEquals(4, home.binding.vpHome.currentItem)
        assertNoPlaceholder()
        // The rank page shows vBg and hides topBg. topBg comes back on the other pages.
        assertEquals(View.VISIBLE, home.binding.vBg.visibility)
        assertEquals(View.GONE, home.binding.topBg.visibility)
        d.click("女神")
        assertEquals(1, home.binding.vpHome.currentItem)
        assertEquals(View.VISIBLE, home.binding.topBg.visibility)
        assertNoPlaceholder()
        // The pager is set directly, not through a tab click, to check that currentTab follows the
        // pager.
        home.binding.vpHome.currentItem = 3
        d.settle(500)
        assertEquals("聊天", home.currentTab)
        assertEquals(View.VISIBLE, home.binding.groupMsg.visibility)
        // A man's chat page lists livers.
        row(peers[0].nickname)
        assertNoPlaceholder()
        assertTrue(pages(HomeFragment::class.java).single().viewModel.items.value!!.all { it.liver != null })
    }

    @Test
    fun liverListsPageRefreshAndOpenLiversAndAds() {
        // 21 livers is one more than the first page of 20, so hasNext is true and load-more adds
        // items. Livers from other tests can add to the count, so the check below is > 20.
        repeat(21) { Peer.liver() }
        d.launchSignedIn(Peer.signUp(2).phone)
        // Several TabChatFragment instances exist. This picks the one whose view model has page 1.
        val recommended = pages(TabChatFragment::class.java).first { it.viewModel.page == 1 }
        val vm = recommended.viewModel
        assertTrue(d.settle { vm.items.value!!.size == 20 })
        assertTrue(vm.hasNext)
        assertTrue(recommended.showAds && recommended.ads.size >= 2)
        assertTrue(recommended.binding.refreshLayout.autoLoadMore())
        assertTrue(d.settle { vm.items.value!!.size > 20 })
        // Waits until the layout is idle again before starting a refresh.
        assertTrue(d.settle { recommended.binding.refreshLayout.state == RefreshState.None })
        assertTrue(recommended.binding.refreshLayout.autoRefresh())
        // A refresh reloads from the first page, so the list shrinks back to 20.
        assertTrue(d.settle { vm.items.value!!.size == 20 })
        assertTrue(pages(LiverListFragment::class.java).single().viewModel.items.value!!.isNotEmpty())
        val first = vm.items.value!![0]
        d.click(first.nickname)
        // Clicking a nickname opens that user's home page, with their id as the userId extra.
        assertEquals(first.id, d.settleOn(UserHomeActivity::class.java).intent.getStringExtra("userId"))
        // Closes the profile and lets the home tab resume before the banner is touched.
        d.top.finish()
        d.settle(500)
        // The banner's pages are RecyclerView children. The first one must open the first ad's uri
        // in a web view.
        val banner = views(recommended.binding.banner).first { it.parent is RecyclerView }
        banner.performClick()
        val web = d.settleOn(WebViewActivity::class.java)
        assertEquals(AppData.ads[0].uri, web.intent.getStringExtra("url"))
    }

    @Test
    fun aLiversChatPageListsRecentMenAndGreetsOne() {
        // The liver greets this connected man, and his peer receives the message checked below.
        val man = Peer.signUp(2).connect().also { peers += it }
        d.launchSignedIn(Peer.liver().phone)
        // For a liver, the chat tab comes first.
        assertEquals("聊天", tabs()[0])
        // commit writes synchronously, so the greeting sent below already uses this text.
        d.app.getSharedPreferences("himsg", Context.MODE_PRIVATE).edit().putString("himsg", "你好，认识一下").commit()
        // The tap goes to the parent of the row's 打招呼 label.
        views(row(man.nickname)).first { it is TextView && it.text == "打招呼" }.let { (it.parent as View).performClick() }
        d.settle(300)
        d.click("打招呼")
        // The man receives exactly the stored greeting text.
        assertEquals("你好，认识一下", man.await(d, 1).get("body").asString)
        assertEquals("已发送", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWeekRankShowsTheTopThreeApartFromTheRest() {
        // Gift counts are 40 - 10 * i: 40, 30, 20 and 10. So the livers' income order is their
        // list order.
        val livers = List(4) { Peer.liver() }
        // 200,000 coins pay for all 100 gifts if each costs at most 2,000.
        val rich = Peer.signUp(2, coins = 200_000)
        livers.forEachIndexed { i, l -> rich.post("gift/send", """{"userId":"${l.id}","gift":{"id":6},"count":${40 - 10 * i},"type":1}""") }
        d.launchSignedIn(Peer.signUp(2).phone)
        d.click("周榜")
        val rank = pages(RankFragment::class.java).single()
        assertTrue(d.settle { rank.viewModel.topRanks.size == 3 })
        // Other tests' livers rank too: ours stand in the order of their income, the fourth below the top three.
        val all = (rank.viewModel.topRanks + rank.viewModel.otherRanks).map { it.user.id }
        assertEquals(livers.map { it.id }, all.filter { id -> livers.any { it.id == id } })
        // The fourth liver, with the fewest gifts, is not among the first three.
        assertTrue(all.indexOf(livers[3].id) >= 3)
        // The rank binding is a RankBinding2, and its nicknameTop shows the first of the top
        // three.
        assertEquals(rank.viewModel.topRanks[0].nickname, (rank.binding as app.binding2.RankBinding2).nicknameTop.text.toString())
        // The remaining livers appear in the RecyclerView, which must show the first entry of
        // otherRanks.
        assertTrue(d.settle { views(rank.binding.recyclerView).any { it is TextView && it.text == rank.viewModel.otherRanks[0].nickname } })
        assertNoPlaceholder()
    }

    @Test
    fun aVipGreetsManyWithACheckedText() {
        val liver = Peer.liver().connect().also { peers += it }
        val me = Peer.signUp(2)
        // The server makes the user a VIP before launch, so the app starts with that state.
        Backend.admin("user/set?id=${me.id}&field=vip&value=1")
        d.launchSignedIn(me.phone)
        d.click("聊天")
        d.click("一键打招呼")
        // The greeting text goes into the first EditText of the dialog.
        val input = d.dialog!!.window!!.decorView.let { views(it) }.first { it is EditText } as EditText
        input.setText("晚上好，一起聊聊吧")
        d.click("确定")
        // Confirming closes the dialog, saves the text under himsg and stores a positive value
        // under himsgid.
        assertTrue(d.settle { d.dialog == null })
        val prefs = d.app.getSharedPreferences("himsg", Context.MODE_PRIVATE)
        assertEquals("晚上好，一起聊聊吧", prefs.getString("himsg", ""))
        assertTrue(d.app.getSharedPreferences("himsgid", Context.MODE_PRIVATE).getLong("himsgid", 0) > 0)
        // Once a text is saved, a second tap sends at once and shows the toast 群发成功.
        d.click("一键打招呼")
        assertTrue(d.settle { ShadowToast.getTextOfLatestToast() == "群发成功" })
        assertEquals("晚上好，一起聊聊吧", liver.await(d, 1).get("body").asString)
    }
}
