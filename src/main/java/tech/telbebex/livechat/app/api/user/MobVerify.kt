/*
 * Immutable value holding appKey, token, opToken and operator strings, compared by value.
 */
package tech.telbebex.livechat.app.api.user

data class MobVerify(
    val  appKey:String,
    val  token:String,
    val  opToken:String,
    val  operator:String
)
