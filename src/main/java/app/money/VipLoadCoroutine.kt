/*
 * Fetches the current user again into AppData. Only when that user's vipInUse() is true does it
 * start loading the VIP privacy settings through the view model. The user response is returned
 * whether or not the fetch succeeded.
 */
package app.money

import timber.log.Timber as LogUtils
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

/**
 * 用户加载VIP设置
 */
suspend fun vipLoadCoroutine(viewModel: PrivacySettingsViewModel): Response<User> {
    // 刷新用户信息
    val r = ApiProvider.userApi.get(GetRequest())
    if (r.isSuccess) {
        AppData.currentUser = r.data
        LogUtils.d("刷新用户信息: ${AppData.currentUser}")
        if (viewModel.getCurrentUser().vipInUse()) {
            viewModel.launchWithLoading {
                vipSettingsCoroutine(viewModel)
            }
        }
    }
    return r
}
