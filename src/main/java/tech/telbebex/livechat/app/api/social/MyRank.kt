/*
 * Holds a single rank number, which is zero by default.
 */
package tech.telbebex.livechat.app.api.social

data class MyRank(val rank: Int = 0)
