package app.common.model

import android.widget.ImageView
import i.p.a.c

class GlideImageLoader : i.p.a.e{
    /**
     * Delegates to b, using albumFile.a as the path, which may be null.
     */
    override fun a(imageView: ImageView, albumFile: c) {
        b(imageView, albumFile.a)
    }

    override fun b(imageView: ImageView, path: String?) {
        val requestBuilder = i.d.a.b.d(imageView.context).i()
        requestBuilder.J = path
        requestBuilder.M = true
        requestBuilder.e(2131165632).A(imageView)
    }
}
