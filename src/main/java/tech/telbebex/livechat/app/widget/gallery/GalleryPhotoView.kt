/*
 * A zoomable photo view that holds the model it displays.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.content.Context
import com.github.chrisbanes.photoview.PhotoView

class GalleryPhotoView (context: Context,val photoModel: GalleryPhotoModel) : PhotoView(context)
