/*
 * Serves a fixed list of fragments as pager pages, with each page's title taken from titles at the
 * same index. titles therefore needs at least as many entries as fragments.
 */
package app.common.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) : androidx.fragment.app.FragmentStatePagerAdapter(fm, 0){
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
