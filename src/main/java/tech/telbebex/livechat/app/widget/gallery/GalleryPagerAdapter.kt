/*
 * Pages over a fixed list of photo views, each view serving as its own page key, and loads each
 * position's image through Glide only the first time it is instantiated.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

class GalleryPagerAdapter(val viewList: List<GalleryPhotoView>):PagerAdapter(){

    /**
     * Never cleared, so a page that is destroyed and added again reuses its view without a second
     * load.
     */
    val loadedPositions = HashSet<Int>()

    override fun getCount() = viewList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        loadImageIfNeed(position)
        container.addView(viewList[position])
        return viewList[position]
    }

    override fun destroyItem( container: ViewGroup,position: Int,obj: Any) {
        container.removeView(viewList[position])
    }

    /**
     * Loads from the source string when it is non-empty and falls back to the model's drawable
     * otherwise.
     */
    private fun loadImageIfNeed(position: Int) {
        if (!loadedPositions.contains(position)) {
            loadedPositions.add(position)

            val photoView = viewList[position]
            if (photoView.photoModel.photoSource.isNotEmpty()){
                Glide.with(photoView.context).load(photoView.photoModel.photoSource).into(photoView)
            }else{
                Glide.with(photoView.context).load(photoView.photoModel.drawable).into(photoView)
            }

        }

    }

}
