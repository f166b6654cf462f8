/*
 * Groups one-line adapter methods in several objects so bindings can reach avatar and image
 * loading under different class and method names. Every avatar method calls
 * AvatarLoader.loadAvatar, and every image method calls a top-level loader in this package with
 * the same three arguments.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.user.auth.UserProfile2

/** Image and avatar adapters the bindings call under several names; they load through ImageLoadKt and AvatarLoader. */
object AvatarBindingAdapter {
    @JvmStatic fun loadAvatar(imageView: ImageView, user: UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)

    @JvmStatic fun setAvatar(imageView: ImageView, user: UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)
}

object AvatarAdapter {
    @JvmStatic fun setAvatar(imageView: ImageView, user: UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)
}

object ImageBindingAdapters {
    @JvmStatic fun setUserAvatar(imageView: ImageView, user: UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)

    @JvmStatic fun setCircleUrl(imageView: ImageView, user: UserProfile2?) = AvatarLoader.loadAvatar(imageView, user)
}

object ImageBindingAdapter {
    /**
     * Qualified with the package because an unqualified loadImage inside this object would resolve
     * to this member and call itself.
     */
    @JvmStatic fun loadImage(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadImage(imageView, url, placeHolder)
}

object ImageLoader {
    /**
     * Unqualified calls work here because this object has no members named loadImage or
     * loadRoundImage, so both calls reach the top-level loaders.
     */
    @JvmStatic fun load(imageView: ImageView, url: String?, placeHolder: Drawable?) = loadImage(imageView, url, placeHolder)

    @JvmStatic fun loadRound(imageView: ImageView, url: String?, placeHolder: Drawable?) = loadRoundImage(imageView, url, placeHolder)
}

object ImageBinder {
    @JvmStatic fun loadImage(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadImage(imageView, url, placeHolder)

    @JvmStatic fun loadImageWithPlaceholder(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadImage(imageView, url, placeHolder)

    @JvmStatic fun loadCircleImage(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadCircleImage(imageView, url, placeHolder)

    @JvmStatic fun loadRoundImage(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadRoundImage(imageView, url, placeHolder)
}

object ImageAdapters {
    @JvmStatic fun loadImage(imageView: ImageView, url: String?, placeHolder: Drawable?) = app.binding2.loadImage(imageView, url, placeHolder)
}
