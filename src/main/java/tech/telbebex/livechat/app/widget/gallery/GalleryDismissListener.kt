/*
 * Plays the gallery's hide animation when the dismiss view is clicked.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.view.View

/* click dismiss view */
class GalleryDismissListener(val gallery: GalleryView) : View.OnClickListener {
    override fun onClick(view: View) {
        gallery.animateHide()
    }

}
