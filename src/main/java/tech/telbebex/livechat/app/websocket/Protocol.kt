/*
 * Integer codes that tag websocket messages: chat content types 1 to 7 with an acknowledgement at
 * 99, video call signalling from 100, and system notices from 502 upward. Two helpers sort a code
 * into the chat range or the call range.
 */
package tech.telbebex.livechat.app.websocket

/**
 * ws协议
 */
object Protocol {
    // 文本消息样式
    const val chatText = 1
    const val chatPic = 2
    const val chatVoice = 3
    const val chatVideo = 4
    const val chatDynamic = 5
    // 视频通话入口
    const val chatCall = 6
    const val chatGift = 7

    // 消息成功回执
    const val chatAck = 99

    // 以下为视频通话相关消息 100-200
    const val callInvite = 100
    const val callAnswer = 101
    const val callReject = 102
    const val callCancel = 103
    const val callHangUp = 104
    const val callMoneyUpdate = 105
    const val callKeepAlive = 106  // 保持通话链接
    const val callCheckVideo = 107  // 检测频繁重播

    const val callProtocolEnd = 200

    // 错误上报
    const val errReport = 502
    // 系统通知
    const val popup = 503
    // 退出登录
    const val signOut = 504
    const val funDisabled = 505
    // 视频通话结束后付费通知
    const val payNotification = 506
    // 连续登录签到后系统推送通知
    const val popupSignIn = 507
    // 通话计时扣费消息
    const val chargeMessage = 521
    // 红包派发消息
    const val redPacketMessage = 510
    // 红包拆取播报
    const val giftBroadcastMessage = 520

    /**
     * Covers 100 through 199. callProtocolEnd (200) is excluded, and codes from 502 upward match
     * neither helper.
     */
    fun isCall(value: Int): Boolean {
        return value in callInvite until callProtocolEnd
    }

    /**
     * Inclusive range 1 to 99, so chatAck counts as a chat message.
     */
    fun isChat(value: Int): Boolean {
        return value in chatText..chatAck
    }

}
