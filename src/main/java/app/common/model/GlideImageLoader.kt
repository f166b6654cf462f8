/*
 * An album image loader that loads images into ImageViews with Glide and shows the default avatar
 * drawable as a placeholder while they load. The AlbumFile overload passes the file's path on to
 * the string overload.
 */
package app.common.model

import tech.telbebex.livechat.app.R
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
            .placeholder(R.drawable.default_avatar).into(imageView)
    }
}
