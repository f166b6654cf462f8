/*
 * Describes a task and derives display labels from its reward counts, type and done flag.
 */
package tech.telbebex.livechat.app.api.other

data class Task(val id: Int,
                val type: Int,
                val content: String,
                val duration: Int,
                val point: Int = 0,
                val paper: Int = 0,
                var done: Boolean = false) {

    companion object {
        const val TYPE_SIGN = 1
        const val TYPE_SHARE_WX_TIMELINE = 2
        const val TYPE_SHARE_QZONE = 3
    }

    /**
     * Lists only positive rewards: point 5 and paper 2 give "5积分+2纸条"; both zero or less give an
     * empty string.
     */
    fun getAward(): String {
        return when {
            this.point > 0 && this.paper > 0 -> "${this.point}积分+${this.paper}纸条"
            this.point > 0 -> "${this.point}积分"
            this.paper > 0 -> "${this.paper}纸条"
            else -> ""
        }
    }

    /**
     * Done takes priority over type; any type other than TYPE_SIGN shows the share label.
     */
    fun getButtonText(): String {
        return if (done) {
            "已完成"
        } else {
            if (type == TYPE_SIGN) {
                "签到"
            } else {
                "分享"
            }
        }
    }
}
