/*
 * Pages over a fixed list of prebuilt views. Each page's key object is the view itself, which is
 * why isViewFromObject compares the view with that object.
 */
package app.ui.emoji

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewListPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is only detached from the container and stays in the list, so it can be added
        // again later.
        container.removeView(views[position])
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }
}
