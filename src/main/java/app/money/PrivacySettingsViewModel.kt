/*
 * VIP privacy view model with a fixed list of seven toggle items, plus access to the settings and
 * the signed-in user.
 */
package app.money

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.money.VipSettings
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

/**
 * VIP 特权与隐私设置; item types 2 to 8 match the VipSettings flags.
 */
class PrivacySettingsViewModel : BaseViewModel() {

    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vipSettings: VipSettings

    val privacyItems = MutableLiveData<List<VipItem>>(
        listOf(
            VipItem(2, "隐藏城市", "别人看不到你所在的城市"),
            VipItem(3, "隐藏余额", "别人看不到你的余额"),
            VipItem(4, "隐藏观看记录", "别人看不到你的观看记录"),
            VipItem(5, "隐藏访客记录", "访问别人不留下访客记录"),
            VipItem(6, "隐藏收到的礼物", "别人看不到你收到的礼物"),
            VipItem(7, "隐藏送出的礼物", "别人看不到你送出的礼物"),
            VipItem(8, "隐藏排行榜", "不在排行榜中显示")
        )
    )

    fun getCurrentUser(): User {
        // Throws NullPointerException when no user is signed in.
        return AppData.currentUser!!
    }
}
