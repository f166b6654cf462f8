/*
 * Handles a tap on one grid page by recording the tapped gift as the dialog's selection. It leaves
 * that gift as the only one marked selected across both tabs.
 */
package app.social.gift

import android.view.View
import android.widget.AdapterView
import tech.telbebex.livechat.app.api.social.Gift

class GiftItemClickListener(val dialog: GiftBottomDialog, val gifts: List<Gift>, val adapter: GiftAdapter) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            dialog.selectedGift = gifts[position]
            // All selected flags in both tabs are cleared and every page is redrawn, so a
            // highlight on another page or tab disappears.
            dialog.defaultGifts.filter { it.selected }.forEach { g -> g.selected = false }
            dialog.watchGifts.filter { it.selected }.forEach { g -> g.selected = false }
            dialog.defaultPages.forEach { p -> (p.tag as GiftAdapter).notifyDataSetChanged() }
            dialog.watchPages.forEach { p -> (p.tag as GiftAdapter).notifyDataSetChanged() }
            // Position indexes this page's sublist, the same list its adapter shows.
            gifts[position].selected = true
            adapter.notifyDataSetChanged()
        }
    }
