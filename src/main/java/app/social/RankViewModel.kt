/*
 * Holds the split rank lists and the signed-in user's own entry, which the query extension fills.
 */
package app.social

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.social.Rank

class RankViewModel : BaseViewModel() {

    @JvmField
    val topRanks = ArrayList<Rank>()
    val otherRanks = ArrayList<Rank>()
    @JvmField
    var currentRank: Rank? = null

}
