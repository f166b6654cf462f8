/*
 * Handles a tap on a picture of a dynamic. It clears the comment input, then posts a gallery event
 * carrying every picture, the tapped index, and the tapped view.
 */
package app.social.dynamic

import androidx.databinding.ViewDataBinding

import app.binding2.AvatarItemBinding

import org.greenrobot.eventbus.EventBus

import app.common.model.GalleryViewEvent

import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

class PicPreviewHandler(
    private val activity: DynamicDetailActivity,
    private val dynamic: Dynamic
) : (ViewDataBinding, Int) -> Unit {

    override fun invoke(binding: ViewDataBinding, index: Int) {
        activity.resetCommentInput()
        // The cast throws ClassCastException for any other binding type; after it, binding is
        // smart-cast to AvatarItemBinding.
        binding as AvatarItemBinding
        val pics= dynamic.pics
        val imageView = binding.avatarView
        // Consumers of the event get the whole pics list, so they can page from the tapped index.
        EventBus.getDefault().post(GalleryViewEvent(pics, index, imageView))
    }
}
