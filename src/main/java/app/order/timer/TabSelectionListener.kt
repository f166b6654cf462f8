/*
 * Restyles the custom tab views of an EnhanceTabLayout whenever a tab is selected. The chosen tab
 * gets the selected text color and size, fake bold and a visible indicator; every other tab gets
 * unselected styling and a hidden indicator. All styling values come from the EnhanceTabLayout.
 * Reselecting and unselecting do nothing, so only a selection changes the styling.
 */
package app.order.timer

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.widget.EnhanceTabLayout

class TabSelectionListener(val tabLayout: EnhanceTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        for (i in 0 until tabLayout.tabLayout.tabCount) {
            val currentTab = tabLayout.tabLayout.getTabAt(i)!!
            // A tab with no custom view ends the whole loop, so the tabs after it keep their old
            // styling.
            val tabBar = currentTab.customView ?: return
            val title: TextView = tabBar.findViewById(R.id.tabTitle)
            val indicator = tabBar.findViewById<View>(R.id.tabIndicator)
            if (i == tab.position) {
                title.setTextColor(tabLayout.selectedTextColor)
                // Sizes are set in raw pixels, not sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.selectedTextSize)
                title.paint.isFakeBoldText = true

                // A positive drawable resource takes priority over the plain indicator color.
                if (tabLayout.indicatorRes > 0) indicator.background =
                    tabLayout.resources.getDrawable(tabLayout.indicatorRes, null)
                else indicator.setBackgroundColor(tabLayout.indicatorColor)
                indicator.visibility = View.VISIBLE
            } else {
                title.setTextColor(tabLayout.unselectedTextColor)
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabLayout.unselectedTextSize)
                title.paint.isFakeBoldText = false
                indicator.visibility = View.INVISIBLE
            }
        }
    }
}
