/*
 * Models one liver entry and derives its display state from the four-character service code.
 * getServiceChars splits that code, and the show-chat checks, getServiceIcon and
 * getServiceStrStatus each read fixed positions of it. Unless the code has exactly four characters
 * they return false, the default icon or an empty string. hideService and getServiceIconStatus
 * both depend on the label getServiceIcon picks, so a label change there must be matched in
 * getServiceIconStatus.
 */
package tech.telbebex.livechat.app.api.liver

import android.graphics.drawable.Drawable
import app.call.home.ServiceIcon
import app.util.UiUtils
import tech.telbebex.livechat.app.R

data class Liver(
    var id: String = "",
    var nickname: String = "",
    var price: Int = 0,
    var cover: String = "",
    // 四位：在线、视频、语音、私信；'1' 可用，'2' 忙碌
    var service: String = "",
    var receiveRate: Int = 0,
    val age: Int = 0,
    val city: String = "",
    val signature: String = ""
) {

    /**
     * Declared in the body, so these flags are left out of the generated equals, hashCode,
     * toString and copy.
     */
    var isBlack = false
    var isMeBlack = false
    var isFriend = false

    // 映射成字符数组
    private fun getServiceChars(): CharArray {
        // An empty code gives a zero-length array, which every caller's size check treats as no
        // service.
        return if (service.isEmpty()) {
            CharArray(0)
        } else {
            service.toCharArray()
        }
    }

    // 是否隐藏服务类型
    val hideService: Boolean
        get() = getServiceIcon().name.isNullOrBlank()

    // 接通率字符串
    fun getReceiveRateStr() = String.format("%d%%", receiveRate)

    /**
     * Text chat needs only position 3 to be '1', without the online flag; voice and video below
     * also need position 0 to be '1', so "1010" shows voice but not video.
     */
    fun getShowTextChat(): Boolean {
        return getServiceChars().run { size == 4 && get(3) == '1' }
    }

    fun getShowVoiceChat(): Boolean {
        return getServiceChars().run { size == 4 && get(0) == '1' && get(2) == '1' }
    }

    fun getShowVideoChat(): Boolean {
        return getServiceChars().run { size == 4 && get(0) == '1' && get(1) == '1' }
    }

    fun getServiceIcon(): ServiceIcon {
        getServiceChars().run {
            if (size != 4) {
                return ServiceIcon()
            }
            // Only an online code picks a label; busy outranks available, and video outranks
            // voice, then text. For "1121" video is free but voice is busy, so the result is 语音中.
            if (get(0) == '1') {
                return when {
                    get(1) == '2' || get(2) == '2' -> {
                        ServiceIcon(
                            if (get(1) == '2') "视频中" else "语音中",
                            5,
                            UiUtils.getDrawable2(R.drawable.bg_livechat_busying),
                            UiUtils.getDrawable2(R.drawable.bg_livechat_textbg)
                        )
                    }
                    get(1) == '1' -> {
                        ServiceIcon(
                            "可视频",
                            15,
                            UiUtils.getDrawable2(R.drawable.bg_livechat_videochat),
                            UiUtils.getDrawable2(R.drawable.bg_livechat_meetbg)
                        )
                    }
                    get(2) == '1' -> {
                        ServiceIcon(
                            "可语音",
                            15,
                            UiUtils.getDrawable2(R.drawable.bg_livechat_voicechat),
                            UiUtils.getDrawable2(R.drawable.bg_livechat_meetbg)
                        )
                    }
                    get(3) == '1' -> {
                        ServiceIcon(
                            "可私信",
                            5,
                            UiUtils.getDrawable2(R.drawable.bg_livechat_textchat),
                            UiUtils.getDrawable2(R.drawable.bg_livechat_textbg)
                        )
                    }
                    else -> {
                        ServiceIcon()
                    }
                }
            }
        }
       return ServiceIcon()
    }

    // 服务状态图标：忙碌、透明或私信
    fun getServiceIconStatus(): Drawable {
        val icon = getServiceIcon()
        // Any name other than the busy labels and the empty string, including the available
        // labels, maps to the text-chat drawable.
        return when (icon?.run { name }) {
            "视频中", "语音中" ->
                UiUtils.getDrawable2(R.drawable.bg_livechat_busying)
            "" ->
                UiUtils.getDrawable2(R.drawable.bg_livechat_transparent_e8ba72)
            else ->
                UiUtils.getDrawable2(R.drawable.bg_livechat_textchat)
        }
    }

    // 在线 忙碌
    fun getServiceStrStatus(): String {
        var serviceStr = ""
        if (getServiceChars().size == 4) {
            // Unlike getServiceIcon, this busy test ignores position 0, so "0200" reads 忙碌 while
            // its icon stays the default.
            if (getServiceChars()[1] == '2' || getServiceChars()[2] == '2') {
                serviceStr = "忙碌"
            } else if (getServiceChars().get(0) == '1') {
                serviceStr = "在线"
            }
        }
        return serviceStr
    }
}
