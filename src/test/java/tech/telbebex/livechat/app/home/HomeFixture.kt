/*
 * Tests of the home tab build on this base, which holds a lazily made driver for the backend and a
 * list of connected peers that end() closes after every test. The helpers read d.top each time
 * they run, so they always follow whichever activity is in front. pages collects fragments, home
 * and tabs read the home fragment's state, and views flattens a view tree that row and
 * assertNoPlaceholder search. row keeps polling through d.settle until the list shows the text.
 */
package tech.telbebex.livechat.app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.call.home.HomeFragment2
import org.junit.After
import org.junit.Assert.assertTrue
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.call.Peer

/** The home tab of a signed-in user, with peers signed in elsewhere. */
abstract class HomeFixture {
    protected val d by lazy { AppDriver(Backend.url) }
    protected val peers = mutableListOf<Peer>()

    @After fun end() {
        peers.forEach { it.close() }
    }

    /**
     * Searches the top activity's fragments and one level of their child fragments, so fragments
     * nested deeper are not found. The cast throws if the top activity is not a FragmentActivity.
     */
    protected fun <F : Fragment> pages(cls: Class<F>) = (d.top as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance(cls)

    /**
     * single() fails when there is no HomeFragment2 or more than one.
     */
    protected val home get() = pages(HomeFragment2::class.java).single()

    /**
     * Gives the tab titles in order. getTabAt cannot return null for an index below tabCount.
     */
    protected fun tabs() = home.binding.etlHome.tabLayout.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /**
     * Walks depth first, pre-order: the view itself comes first, then each child's subtree in
     * child order.
     */
    protected fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The screen shows no English placeholder word, such as a layout's field name "Age" or "Rank second". */
    protected fun assertNoPlaceholder() {
        val shown = d.texts(d.top.window.decorView)
        // Matches texts that are one capitalized word, optionally followed by lowercase words,
        // such as "Age" or "Rank second". "VIP" and Chinese texts do not match. The failure
        // message lists every text shown.
        assertTrue(shown.toString(), shown.none { Regex("[A-Z][a-z]+( [a-z]+)*").matches(it) })
    }

    /** The list row (a RecyclerView child) showing [text], once the list has it. */
    protected fun row(text: String): View {
        // A row is any direct child of a RecyclerView whose subtree holds a TextView with exactly
        // this text.
        val find = { views(d.top.window.decorView).firstOrNull { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.text == text } } }
        // find runs again after the wait instead of keeping its first result, so it reads the view
        // tree as it is now.
        assertTrue("no row with $text", d.settle { find() != null })
        return find()!!
    }
}
