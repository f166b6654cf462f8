/*
 * Sends the chosen gift and count to the call's peer through the activity's giftViewModel, then
 * hides the gift dialog. It needs callUser to be set.
 */
package app.call

import app.social.gift.GiftParams

import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.call.VideoCallActivity

class GiftSendHandler(private val activity: VideoCallActivity) : (Gift, Int) -> Unit {
    override fun invoke(gift: Gift, count: Int) {
        activity.giftViewModel.send(GiftParams(activity.viewModel.callUser!!.id), gift, count)
        activity.giftDialog?.hide()
    }
}
