/*
 * When the opening animation ends, hides the animated ScaleImageView and shows the pager in its
 * place.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the opening animation: the pager and its "n/m" indicator take over from the scaled image.
 */
class ImageAnimatorListener(val gallery: GalleryView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        gallery.viewPager.visibility = View.VISIBLE
        // indicatorView may be null, and then only the pager shows.
        gallery.indicatorView?.visibility = View.VISIBLE
        // currentItem is zero-based, so the third of five photos shows "3/5".
        gallery.indicatorView?.text = "${gallery.viewPager.currentItem + 1}/${gallery.photoList.size}"
        gallery.mScaleImageView.visibility = View.GONE
    }
}
