package app.common.model

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader

class GlideImageLoader : AlbumLoader {
    /**
     * Delegates to the path overload, using albumFile.path, which may be null.
     */
    override fun load(imageView: ImageView, albumFile: AlbumFile) {
        load(imageView, albumFile.path)
    }

    override fun load(imageView: ImageView, path: String?) {
        val requestBuilder = Glide.with(imageView.context).asDrawable()
        requestBuilder.load(path)
            .placeholder(2131165632).into(imageView)
    }
}
