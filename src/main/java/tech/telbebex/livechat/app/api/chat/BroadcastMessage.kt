/*
 * Describes a broadcast chat message that starts from a blank BaseMessage, carries a JSON body,
 * and adds sender, receiver, gift and media display fields.
 */
package tech.telbebex.livechat.app.api.chat

import com.google.gson.JsonElement

class BroadcastMessage : Message<JsonElement>(BaseMessage()) {
    var count = 0

    var msgCount = 0

    var price = 0

    var waveTime = 0

    var name: String = ""


    var imageUrl = ""

    var svgaUrl = ""

    var nickname = ""


    var avatar = ""

    var receiverName = ""

    /**
     * 礼物名称
     */
    var giftName = ""

    /**
     * 礼物图片
     */
    var giftPic = ""

    var depositName = ""
}
