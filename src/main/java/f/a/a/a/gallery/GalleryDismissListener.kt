package f.a.a.a.gallery

import android.view.View
import tech.telbebex.livechat.app.widget.gallery.GalleryView

/* click dismiss view */
class GalleryDismissListener(val gallery: GalleryView) : View.OnClickListener {
    /**
     * Any click on this view hides the whole gallery.
     */
    override fun onClick(view: View) {
        gallery.animateHide()
    }

}
