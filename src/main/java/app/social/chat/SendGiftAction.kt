/*
 * A callback that sends the chosen gift and count to the current chat user through the activity's
 * gift view model, then hides the gift panel if one is present.
 */
package app.social.chat

import app.social.gift.GiftParams
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.social.chat.ChatActivity

class SendGiftAction(
    private val activity: ChatActivity
) : (Gift, Int) -> Unit {
    override fun invoke(gift: Gift, count: Int) {
        activity.giftViewModel.send(
            GiftParams(userId = activity.viewModel.chatUser.id),
            gift,
            count
        )
        activity.giftPanel?.hide()
    }
}
