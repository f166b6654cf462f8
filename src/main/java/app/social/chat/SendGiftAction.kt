package app.social.chat

import app.api.social.Gift
import app.social.gift.GiftParams

class SendGiftAction(
    private val activity: ChatActivity
) : (Gift, Int) -> Unit {
    override fun invoke(gift: Gift, count: Int) {
        // The gift always goes to the user of the current chat.
        activity.giftViewModel.sendGift(
            GiftParams(receiveUserId = activity.chatViewModel.chatUser.id),
            gift,
            count
        )
        // The panel may be absent; hiding is skipped when it is null.
        activity.giftPanel?.hide()
    }
}
