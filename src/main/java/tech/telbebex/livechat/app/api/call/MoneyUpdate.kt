/*
 * Pairs a user id with an integer money amount, and both properties default to empty or zero.
 */
package tech.telbebex.livechat.app.api.call

data class MoneyUpdate(var userId: String = "", var money: Int = 0)
