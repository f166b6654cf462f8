package app.social

import app.social.gift.GiftParams
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.social.WatchActivity

class GiftSelectHandler(private val activity: WatchActivity): (Gift, Int) -> Unit {

    override fun invoke(gift: Gift, count: Int) {
        // The recipient is the view model's user, which must be set before a gift is picked.
        val id = activity.viewModel.user.id
        activity.giftViewModel.send(GiftParams(id), gift, count)
        activity.dialog?.hide()
    }

}
