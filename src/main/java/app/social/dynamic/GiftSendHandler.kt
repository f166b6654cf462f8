/*
 * Sends the chosen gift, with the given count, to the author of the current dynamic. It uses type
 * 2 and the dynamic id as bizId, then hides the gift dialog.
 */
package app.social.dynamic

import app.social.gift.GiftParams

import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.social.dynamic.DynamicDetailActivity

class GiftSendHandler(private val activity: DynamicDetailActivity) : (Gift, Int) -> Unit {

    override fun invoke(gift: Gift, size: Int) {
        activity.giftViewModel.send(
            GiftParams(
                activity.viewModel.dynamic.userId,
                type = 2,
                bizId = activity.viewModel.dynamic.id
            ),
            gift,
            size
        )
        // The safe call skips hiding when no dialog exists.
        activity.giftDialog?.hide()
    }
}
