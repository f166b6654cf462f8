/*
 * Holds invitation counts and award percentages for livers and users; the Str getters append a
 * percent sign, so an award of 15 reads "15%".
 */
package tech.telbebex.livechat.app.api.social

data class InviteData(
    val liverCount: Int = 0,
    val userCount: Int = 0,
    val liverCountLast: Int = 0,
    val userCountLast: Int = 0,
    val liverAward: Int = 0,
    val userAward: Int = 0
) {

    val liverAwardStr get() = "${liverAward}%"

    val userAwardStr get() = "${userAward}%"
}
