/*
 * Extension functions on AppDriver that the social tests share: clicking icons by content
 * description, waiting for text, signing in a fresh user, giving a gift from the gift sheet and
 * opening a user's page through the feed. Lookups go through root, which prefers a showing dialog
 * over the top activity, so a dialog's views are searched first. Every action ends in a settle, so
 * callers can read the screen straight after.
 */
package tech.telbebex.livechat.app.social

import android.view.View
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.call.Peer

/** Steps the social tests share. */
private val root get(): (AppDriver) -> View = { d -> d.dialog?.window?.decorView ?: d.top.window.decorView }

/** Clicks the visible view described as [desc] (an icon without text). */
fun AppDriver.clickIcon(desc: String) {
    // Fails with the whole screen dump when no view has this description.
    var v = find(root(this)) { it.contentDescription?.toString() == desc } ?: error("no icon \"$desc\" in ${dump()}")
    // The described view may not be the clickable one, so the loop climbs to the nearest ancestor
    // that has a click listener.
    while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
    v.performClick()
    settle(300)
}

/** Settles until the screen shows [text]; fails with the screen's texts otherwise. */
fun AppDriver.see(text: String, ms: Long = 5000) = check(settle(ms) { dump().contains(text) }) { "no \"$text\" in ${dump()}" }

/** A new male user, signed in to the app in the main window. */
fun AppDriver.newUserSignedIn(nickname: String, gender: Int = 2): Peer = Peer.signUp(gender, nickname = nickname).also { launchSignedIn(it.phone) }

/** Picks [name] in the showing gift sheet and gives it. */
fun AppDriver.giveGift(name: String) {
    // Needs the gift sheet showing as a dialog; the first GridView in it holds the gifts.
    val grid = find(dialog!!.window!!.decorView) { it is android.widget.GridView } as android.widget.GridView
    // Finds the adapter position by gift name; a name that is not in the sheet throws.
    val i = (0 until grid.count).first { (grid.adapter.getItem(it) as tech.telbebex.livechat.app.api.social.Gift).name == name }
    // getChildAt takes an index among laid-out children, which equals the adapter position only
    // while the grid shows from its first item. The named gift must therefore be on the sheet's
    // first screen.
    grid.performItemClick(grid.getChildAt(i), i, 0)
    click("赠送")
    settle(1500)
}

/** Opens [userId]'s page from the feed: the newest post is theirs (posted here), its avatar opens the page. */
fun AppDriver.openUserPageFromFeed(author: Peer) {
    // The new post is the newest in the feed, and the first avatar icon found is taken to be its
    // author's.
    author.publish("来看看我的主页")
    click("动态")
    see("来看看我的主页")
    clickIcon("头像")
    settleOn(tech.telbebex.livechat.app.user.UserHomeActivity::class.java)
    settle(1000)
}
