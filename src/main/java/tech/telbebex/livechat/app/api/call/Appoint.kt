/*
 * Holds one appointment post with its participant list and derives display state from the current
 * time. callType picks the mode label, and expiredAt compared with now drives expired, stateText
 * and stateBg. The join and call flags also require the current user to be a liver.
 */
package tech.telbebex.livechat.app.api.call

import android.graphics.drawable.Drawable
import tech.telbebex.livechat.app.R
import app.util.UiUtils
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import java.util.Date

data class Appoint(
    var id: Long = 0,
    // 用户ID
    var userId: String = "",
    // 聊天模式：1-视频 2-语音
    var callType: Int = 1,
    // 地点
    var city: String = "",
    // 是否发布者相同城市
    var isSameCity: Boolean = false,
    // 匿名发布
    var isAnonymous: Boolean = false,
    // 创建时间
    var createdAt: Date = Date(),
    // 过期时间
    val expiredAt: Date = Date(),
    // 是否参与
    var isJoined: Boolean = false,
    // 价格
    val price: Int = 0,
    // 用户信息
    var user: User? = null,
    // 参与者名单
    var items: MutableList<AppointItem> = mutableListOf(),
) {

    // 聊天模式
    val callTypeStr: String
        get() {
            // Any callType other than 1 is shown as voice.
            return if (callType == 1) "视频" else "语音"
        }

    // 是否已过期
    val expired: Boolean
        get() {
            return expiredAt.before(Date())
        }

    // 价格
    val priceStr: String
        get() {
            return "$price"
        }

    val showCall: Boolean
        get() {
            // Call is offered only to livers who have already joined a post that has not yet
            // expired. showJoin is the same check with isJoined negated, so at most one of the two
            // flags is true.
            return AppData.currentUser!!.isLiver && expiredAt.after(Date()) && isJoined
        }

    val showJoin: Boolean
        get() {
            return AppData.currentUser!!.isLiver && expiredAt.after(Date()) && !isJoined
        }

    // 状态背景
    val stateBg: Drawable
        get() {
            val drawable: Drawable
            // Expiry is checked before isBusy, so an expired post shows the ended background even
            // when it is busy.
            if (expiredAt.before(Date())) {
                drawable = UiUtils.getDrawable2(R.drawable.appoint_topic_expired)
            } else if (isBusy) {
                drawable = UiUtils.getDrawable2(R.drawable.appoint_topic_busy)
            } else {
                drawable = UiUtils.getDrawable2(R.drawable.appoint_topic_register)
            }
            return drawable
        }

    // 是否忙碌
    var isBusy: Boolean = false

    // 状态文本
    val stateText: String
        get() {
            if (expiredAt.before(Date())) {
                return "已结束"
            }
            return if (isBusy) "忙碌中" else "求聊中"
        }

}
