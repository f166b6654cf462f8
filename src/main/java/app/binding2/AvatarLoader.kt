/*
 * Sets a user's avatar on an ImageView. Reserved user ids get a fixed drawable set directly;
 * everyone else is loaded through Glide with a circle crop and default_avatar as the error image.
 */
package app.binding2

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.user.User
import app.user.auth.UserProfile2
import app.util.UrlUtils

object AvatarLoader {

    @JvmStatic
    fun loadAvatar(imageView: ImageView, user: UserProfile2?) {
        // A null profile leaves the view's current image untouched.
        if (user == null) {
            return
        }

        if (User.isReservedUser(user.userId())) {
            // Ids "1" and "2" each have their own drawable, and any other reserved id falls back
            // to msg_system.
            val avatarResId = when(user.userId()) {
                "1" -> R.drawable.msg_customer_service
                "2" -> R.drawable.msg_bill
                else -> R.drawable.msg_system
            }
            imageView.setImageResource(avatarResId)
        } else {
            val originalAvatar = user.avatar()
            // With no avatar URL, a placeholder is chosen by gender: 1 picks head_w_r and any
            // other value picks head_m_r.
            if (originalAvatar.isNullOrEmpty()) {
                val requestOptions = RequestOptions().error(R.drawable.default_avatar).transform(CircleCrop())
                Glide.with(imageView.context).load(if (user.gender() == 1) R.drawable.head_w_r else R.drawable.head_m_r).apply(requestOptions).into(imageView)

            } else {
                val fullUrl = UrlUtils.toAbsoluteUrl(originalAvatar)
                val requestOptions = RequestOptions().error(R.drawable.default_avatar).transform(CircleCrop())
                Glide.with(imageView.context).load(fullUrl).apply(requestOptions).into(imageView)
            }
        }
    }

}
