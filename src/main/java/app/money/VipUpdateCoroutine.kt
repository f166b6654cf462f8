/*
 * Callable that saves the view model's current vipSettings through the money API and returns the
 * server's response.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

/**
 * 更新VIP设置
 */
class VipUpdateCoroutine(private val viewModel: PrivacySettingsViewModel) : suspend () -> Response<Any> {
  override suspend fun invoke(): Response<Any> {
    return ApiProvider.moneyApi.saveVipSettings(viewModel.vipSettings)
}
}
