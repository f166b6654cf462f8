/*
 * RecyclerView holder whose item view is itself the ImageView; any other view type fails the cast.
 */
package app.call.home

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var imageView: ImageView

    init {
        imageView = view as ImageView
    }
}
