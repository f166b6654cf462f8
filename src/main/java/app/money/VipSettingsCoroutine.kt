/*
 * Loads the VIP privacy settings, stores them on the view model and enables every privacy item.
 * Each item's hide flag is copied from the setting that matches its type. The same list is then
 * posted again so observers redraw, followed by protocol 1.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.VipSettings

/**
 * VIP 隐身设置.
 */
suspend fun vipSettingsCoroutine(viewModel: PrivacySettingsViewModel): Response<VipSettings> {
    val r = ApiProvider.moneyApi.getVipSettings()
    if(r.isSuccess) {
        val vipSettings = r.data!!
        viewModel.vipSettings = vipSettings
        // The !! throws if privacyItems holds no list.
        viewModel.privacyItems.value!!.forEach {
            it.enable = true
            // Types 2 through 8 each map to one flag; items of any other type are enabled but keep
            // their hide value.
            when(it.type) {
                2 -> {
                    it.hide = vipSettings.hideCity
                }
                3 -> {
                    it.hide = vipSettings.hideCoin
                }
                4 -> {
                    it.hide = vipSettings.hideWatch
                }
                5 -> {
                    it.hide = vipSettings.hideVisitor
                }
                6 -> {
                    it.hide = vipSettings.hideReceiveGift
                }
                7 -> {
                    it.hide = vipSettings.hideSendGift
                }
                8 -> {
                    it.hide = vipSettings.hideRank
                }
            }
        }
        viewModel.privacyItems.postValue(viewModel.privacyItems.value)
        viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
    }
    return r
}
