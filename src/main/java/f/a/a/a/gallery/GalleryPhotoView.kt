package f.a.a.a.gallery

import android.content.Context
import i.h.a.a.j_2

/**
 * Each page keeps the model it was built with; the adapter reads it when it loads the image.
 */
class GalleryPhotoView (context: Context,val photoModel: GalleryPhotoModel) : j_2(context)
