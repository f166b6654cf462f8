/*
 * Data-binding adapters that load an image into an ImageView with Glide from a URL and a
 * placeholder drawable. A non-empty URL is first resolved through UrlUtils.toAbsoluteUrl and then
 * loaded. An empty URL falls back to the placeholder or R.drawable.photo_default, depending on the
 * variant. The circle and round variants apply CenterCrop followed by a circle or rounded-corner
 * transform, and every Glide request here sets an error image.
 */
@file:JvmName("ImageLoadKt")

package app.binding2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.StringUtils
import app.util.UiUtils
import app.util.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import tech.telbebex.livechat.app.R

/**
 * Delegates straight to AvatarLoader and has no binding annotation of its own, so it is called
 * directly.
 */
fun loadAvatar(imageView: ImageView, user: app.user.auth.UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)

@BindingAdapter("imgUrlCircle", "imgDraCircle")
fun loadCircleImage(imageView: ImageView, url: String?, placeHolder: Drawable?) {
    // CenterCrop runs before CircleCrop, so a non-square image fills the circle; a failed load
    // shows photo_default.
    var options = RequestOptions()
        .error(R.drawable.photo_default)
        .transform(MultiTransformation(CenterCrop(), CircleCrop()))
    // An empty URL loads photo_default through the same circular options, so the default image is
    // also shown as a circle.
    if(StringUtils.isEmpty(url)) {
        Glide.with(imageView.context).load(R.drawable.photo_default).apply(options).into(imageView)
    } else {
        url?.let {
            val absUrl = UrlUtils.toAbsoluteUrl(url)
            Glide.with(imageView.context).load(absUrl).apply(options).into(imageView)
        }
    }
}

@BindingAdapter("imgUrl", "imgDra")
fun loadImage(imageView: ImageView, url: String?, placeHolder: Drawable?) {
    // The empty-URL path sets the drawable directly without Glide, so no error image or transform
    // applies to it.
    if(StringUtils.isEmpty(url)) {
        placeHolder?.let {
            imageView.setImageDrawable(placeHolder)
        } ?: run {
            imageView.setImageResource(R.drawable.photo_default)
        }
    } else {
        var options = RequestOptions()
            .error(R.drawable.photo_default)
        url?.let {
            val absUrl = UrlUtils.toAbsoluteUrl(url)
            Glide.with(imageView.context).load(absUrl).apply(options).into(imageView)
        }
    }
}

@BindingAdapter("imgUrlRound", "imgDraRound")
fun loadRoundImage(imageView: ImageView, url: String?, placeHolder: Drawable?) {
    // The corner radius comes from the common_pic_round_conners dimension, and failed loads show
    // default_big_img instead of photo_default.
    var options = RequestOptions()
        .error(R.drawable.default_big_img)
        .transform(MultiTransformation(CenterCrop(), RoundedCorners(UiUtils.resources.getDimensionPixelSize(R.dimen.common_pic_round_conners))))
    if(StringUtils.isEmpty(url)) {
        if(placeHolder != null) {
            // The placeholder drawable itself goes through Glide, so it gets the same crop and
            // rounded corners as a loaded URL.
            Glide.with(imageView.context).load(placeHolder).apply(options).into(imageView)
        } else {
            Glide.with(imageView.context).load(R.drawable.photo_default).apply(options).into(imageView)
        }
    } else {
        url?.let {
            val absUrl = UrlUtils.toAbsoluteUrl(url)
            Glide.with(imageView.context).load(absUrl).apply(options).into(imageView)
        }
    }
}
