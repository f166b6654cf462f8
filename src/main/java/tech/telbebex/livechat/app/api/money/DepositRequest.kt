/*
 * Request body naming the chosen deposit item and channel type.
 */
package tech.telbebex.livechat.app.api.money

data class DepositRequest(
    val itemId: Long,//具体的充值项目id,必传
    val channelType: Int,
)
