package app.user.auth

import app.social.gift.GiftParams
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.user.UserHomeActivity

class GiftSendAction(private val activity: UserHomeActivity): (Gift, Int) -> Unit {
    override fun invoke(gift: Gift, count: Int) {
        // Needs a selected dynamic; selectedDynamic must be non-null here.
        activity.giftViewModel.sendGift(
            params = GiftParams(
                userId = activity.data.user.id,
                type = 2,
                bizId = activity.selectedDynamic!!.id
            ),
            gift,
            count
        )
        // The dialog may be null; hiding is then skipped.
        activity.giftDialog?.hide()
    }
}
