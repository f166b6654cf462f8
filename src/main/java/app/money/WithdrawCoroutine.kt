/*
 * Submits a withdrawal. On success it fetches the current user again into AppData and posts
 * protocol 1, but only if that fetch also succeeds. The withdrawal response is returned even when
 * the user fetch fails.
 */
package app.money

import timber.log.Timber as LogUtils
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.WithdrawRequest
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

/**
 * 提现
 */
class WithdrawCoroutine(private val viewModel: WithdrawViewModel2, private val withdraw: WithdrawRequest) : suspend () -> Response<Any> {
  override suspend fun invoke(): Response<Any> {
    val r = ApiProvider.moneyApi.withdraw(withdraw)
    if (r.isSuccess) {
        // 刷新用户信息
        val user = ApiProvider.userApi.get(GetRequest())
        // A failed fetch leaves the previous user in AppData and posts nothing.
        if (user.isSuccess) {
            AppData.currentUser = user.data
            LogUtils.d("更新用户信息, ${AppData.currentUser}")
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
    }
    return r
}
}
