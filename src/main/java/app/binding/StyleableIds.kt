/*
 * Attribute arrays for obtainStyledAttributes; an attribute's index in the returned TypedArray is
 * its position here.
 */
package app.binding

/** Attribute sets read by custom views; GalleryView reads index 0 as its animation duration. */
object StyleableIds {
    @JvmField
    val galleryViewStyleable = intArrayOf(android.R.attr.duration)
}
