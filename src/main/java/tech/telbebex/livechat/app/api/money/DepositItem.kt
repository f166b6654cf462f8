/*
 * Deposit option whose ExcludeField properties hold client-side state: type decides which bonus
 * awardStr reports, and selected picks the background drawable.
 */
package tech.telbebex.livechat.app.api.money

import app.util.serial.ExcludeField
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

data class DepositItem(
    val id: Long = 0,
    val name: String = "",
    val price: Int = 0,
    val coin: Int = 0,
    val vipDays: Int = 0,
    val paper: Int = 0,//	充值时赠送小纸条(0  没有赠送)
    val promotion: String = "",
) {
    @ExcludeField
    var type = DepositCategory.TYPE_COIN

    @ExcludeField
    var hideLine = false

    @ExcludeField
    var selected = false

    /**
     * Builds the bonus text: VIP days only for coin items, coins only for VIP items, then paper
     * joined with a plus; e.g. coin type, vipDays 30, paper 2 gives 赠30天VIP+2张小纸条.
     */
    fun awardStr(): String {
        var str = ""
        if (type == DepositCategory.TYPE_COIN && vipDays > 0) {
            str = "${vipDays}天VIP"
        }
        if (type == DepositCategory.TYPE_VIP && coin > 0) {
            // Needs appConfig to be loaded, or the !! throws.
            str += coin.toString() + AppData.appConfig!!.moneyName
        }
        if (paper > 0) {
            str = if (str.isBlank()) str else str+"+"
            str += paper.toString() + "张小纸条"
        }
        return if (str.isBlank()) "" else "赠$str"
    }

    val hideAward get() = awardStr().isEmpty()

    //获得背景颜色
    val background
        get() = if (selected) UiUtils.getDrawable2(R.drawable.bg_deposit_item_select) else UiUtils.getDrawable2(
            R.drawable.bg_deposit_item_unselect
        )

    //展示给用户的价格
    val priceTip get() = "¥$price"

}
