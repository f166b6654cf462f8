/*
 * Groups the VIP privacy flags, each defaulting to false so nothing is hidden unless set.
 */
package tech.telbebex.livechat.app.api.money

data class VipSettings(

    var hideCity: Boolean = false,
    var hideCoin: Boolean = false,
    var hideWatch: Boolean = false,
    var hideVisitor: Boolean = false,
    var hideReceiveGift: Boolean = false,
    var hideSendGift: Boolean = false,
    var hideRank: Boolean = false,
)
