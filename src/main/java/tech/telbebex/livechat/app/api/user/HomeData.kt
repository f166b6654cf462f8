/*
 * Holds one user's profile data and derives display flags and text from it. Each hide decision
 * goes through vipHide, which combines the viewed user's VIP state, whether that user is the
 * current user, and one VipSettings flag. The more* flags need six or more records, the show*
 * flags need at least one, and the *Str texts switch to vipHideStr when hidden. Several getters
 * read AppData and expect it to be populated already.
 */
package tech.telbebex.livechat.app.api.user

import tech.telbebex.livechat.app.api.money.VipSettings
import tech.telbebex.livechat.app.api.other.RecordVisit
import tech.telbebex.livechat.app.api.other.RecordWatch
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.RecordGift
import tech.telbebex.livechat.app.app.AppData

data class HomeData(
    val user: User,
    val vipSettings: VipSettings,
    val dynamics: List<Dynamic>,
    val watches: List<RecordWatch>,
    val visits: List<RecordVisit>,
    val sendGifts: List<RecordGift>,
    val receiveGifts: List<RecordGift>
) {
    /**
     * True only when the list isn't hidden and has at least six records, so five watches gives
     * false and six gives true.
     */
    val moreWatch: Boolean
        get() = !vipHide(vipSettings.hideWatch) && watches.size >= 6
    val moreVisit: Boolean
        get() = !vipHide(vipSettings.hideVisitor) && visits.size >= 6
    val moreSendGift: Boolean
        get() = !vipHide(vipSettings.hideSendGift) && sendGifts.size >= 6
    val moreReceiveGift: Boolean
        get() = !vipHide(vipSettings.hideReceiveGift) && receiveGifts.size >= 6

    val showCity: Boolean
        get() = !vipHide(vipSettings.hideCity)

    /**
     * Each of these four texts returns vipHideStr when hidden, and otherwise returns a fixed
     * fallback whatever the list holds.
     */
    val receiveGiftStr: String
        get() = if (vipHide(vipSettings.hideReceiveGift)) vipHideStr else "\u6682\u65f6\u672a\u6536\u5230\u793c\u7269"
    val sendGiftStr: String
        get() = if (vipHide(vipSettings.hideSendGift)) vipHideStr else "\u6682\u65f6\u672a\u9001\u51fa\u793c\u7269"
    val visitStr: String
        get() = if (vipHide(vipSettings.hideVisitor)) vipHideStr else "\u6682\u65f6\u6ca1\u6709\u8bbf\u5ba2\u8bb0\u5f55"
    val watchStr: String
        get() = if (vipHide(vipSettings.hideWatch)) vipHideStr else "\u6682\u65f6\u6ca1\u6709\u5b88\u62a4\u8bb0\u5f55"

    // A setting hides data only for other viewers of a VIP user with that setting enabled
    private fun vipHide(setting: Boolean): Boolean {
        return !user.isCurrentUser() && user.vipInUse() && setting
    }

    /**
     * The !! throws NullPointerException if AppData.currentUser is unset when this is read.
     */
    val currentUser: User
        get() = AppData.currentUser!!

    val pageLabel: String
        get() = user.nickname + "\u7684\u7a7a\u95f4"
    /**
     * Both branches read moneyName from AppData.appConfig, which must be non-null, and buyCoin is
     * shown only when hideCoin doesn't apply.
     */
    val coinStr: String
        get() = if (vipHide(vipSettings.hideCoin)) {
            buildString {
                append("\u62e5\u6709")
                append(AppData.appConfig!!.moneyName)
                append("\uff1a\u8be5VIP\u7528\u6237\u8bbe\u7f6e\u4e86\u9690\u85cf")
            }
        } else {
            buildString {
                append("\u62e5\u6709")
                append(AppData.appConfig!!.moneyName)
                append('\uff1a')
                append(user.buyCoin)
            }
        }
    /**
     * Can return null when the id is visible but unset, and other viewers who haven't looked see a
     * fixed run of X characters.
     */
    val wechatStr: String?
        get() = when {
            user.isWechatLooked || user.isCurrentUser() -> user.wechatId
            else -> "XXXXXXX"
        }
    val showSendGift: Boolean
        get() = !vipHide(vipSettings.hideSendGift) && sendGifts.isNotEmpty()
    val showReceiveGift: Boolean
        get() = !vipHide(vipSettings.hideReceiveGift) && receiveGifts.isNotEmpty()
    val showVisit: Boolean
        get() = !vipHide(vipSettings.hideVisitor) && visits.isNotEmpty()
    val showWatch: Boolean
        get() = !vipHide(vipSettings.hideWatch) && watches.isNotEmpty()
    val showLookWeChat:Boolean
        get() = !user.isWechatLooked && !user.isCurrentUser()

    /**
     * && binds tighter than ||, so the current user must also be a liver while isShowWechat alone
     * is enough, and either way wechatId must be non-blank.
     */
    val showWeChat: Boolean
        get() = (user.isCurrentUser() && user.isLiver || user.isShowWechat) && !user.wechatId.isNullOrBlank()

    companion object {
        const val vipHideStr = "\u8be5VIP\u7528\u6237\u8bbe\u7f6e\u4e86\u9690\u85cf"
    }

}
