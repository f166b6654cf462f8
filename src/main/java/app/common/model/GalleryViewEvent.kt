/*
 * Carries picture paths, a selected index and the ImageView involved.
 */
package app.common.model

import android.widget.ImageView

data class GalleryViewEvent(
    val pics:List<String>,
    val pos:Int,
    val imageView: ImageView
)
