package app.base2

import androidx.fragment.app.Fragment
import h.m.d.q_2
import h.m.d.v

class FragmentListPagerAdapter(
    fm: q_2,
    private val fragments: List<Fragment>
) : v(fm) {

    /**
     * One page per fragment; an empty list gives no pages.
     */
    override fun c(): Int {
        return fragments.size
    }
}
