/*
 * Form state for publishing an appointment, where type 1 means video and 2 means voice. Each
 * getter reads prices and limits from the global app config. When the current user is VIP it uses
 * the VIP prices, and it appends the configured currency name.
 */
package tech.telbebex.livechat.app.api.call

import tech.telbebex.livechat.app.app.AppData

data class AppointCreateRequest(
    var type: Int = 1,
    // 是否与自己同城
    var isSameCity: Boolean = false,
    // 匿名发布
    var isAnonymous: Boolean = false,
) {

    // 是否启用语音模式
    val enableVoice: Boolean get() {
        return AppData.appConfig!!.appointConfig.enableVoice
    }

    // 价格
    val price: Int
        get() {
            var price = 0
            // A type other than 1 or 2 leaves price at 0.
            when (type) {
                1 -> {
                    price = if (AppData.currentUser!!.isVip) AppData.appConfig!!.appointConfig.vipVideoPrice else
                        AppData.appConfig!!.appointConfig.videoPrice
                }

                2 -> {
                    price = if (AppData.currentUser!!.isVip) AppData.appConfig!!.appointConfig.vipVoicePrice else
                        AppData.appConfig!!.appointConfig.voicePrice
                }
            }
            return price
        }

    val priceStr: String
        get() {
            // For example, a price of 5 followed by the configured currency name and "/分钟" forms
            // the per-minute label.
            return "$price${AppData.appConfig!!.moneyName}/分钟"
        }

    val ticketPriceStr: String get() {
        // VIP users get a free label instead of the configured ticketPrice.
        return if (AppData.currentUser!!.isVip) "VIP用户免费" else "${AppData.appConfig!!.appointConfig.ticketPrice}${AppData.appConfig!!.moneyName}/次"
    }

    // 有效时长
    val timeStr: String get() {
        return "${AppData.appConfig!!.appointConfig.validMinutes}分钟"
    }

    val vipPriceStr: String
        get() {
            // Any type other than 1 falls to the voice VIP price here, whereas price returns 0 for
            // such types.
            return if (type == 1) {
                "VIP用户可免费发布抢聊，低至${AppData.appConfig!!.appointConfig.vipVideoPrice}${AppData.appConfig!!.moneyName}/分钟"
            } else {
                "VIP用户可免费发布抢聊，低至${AppData.appConfig!!.appointConfig.vipVoicePrice}${AppData.appConfig!!.moneyName}/分钟"
            }
        }
}
