package app.common.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment list sets the page count, so titles needs at least that many entries.
 */
class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) : h.m.d.y(fm, 0){
    override fun c(): Int {
        return fragments.size
    }

    override fun d(position: Int): CharSequence {
        return titles[position]
    }
}
