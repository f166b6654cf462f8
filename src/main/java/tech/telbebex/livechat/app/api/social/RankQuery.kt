/*
 * Rank request filters, defaulting to TYPE_GIRD and SUB_TYPE_THIS_WEEK.
 */
package tech.telbebex.livechat.app.api.social

data class RankQuery(
    var type: Int = Rank.TYPE_GIRD,
    var subType: Int = Rank.SUB_TYPE_THIS_WEEK
)
