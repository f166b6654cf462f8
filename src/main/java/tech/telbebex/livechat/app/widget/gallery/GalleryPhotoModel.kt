/*
 * Describes one gallery photo by a source string or a drawable.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.graphics.drawable.Drawable

data class GalleryPhotoModel(
    val photoSource: String = "",
    val drawable: Drawable? = null
)
