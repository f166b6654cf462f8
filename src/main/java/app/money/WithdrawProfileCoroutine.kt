/*
 * Suspend block that loads the withdraw profile into WithdrawViewModel2 and then refreshes the
 * current user in AppData. Only the profile response is returned to the caller.
 */
package app.money

import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.WithdrawProfile
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

class WithdrawProfileCoroutine(private val viewModel: WithdrawViewModel2) : suspend () -> Response<WithdrawProfile> {

    override suspend fun invoke(): Response<WithdrawProfile> {
        val response = ApiProvider.moneyApi.getWithdrawProfile()
        if (response.isSuccess) {
            viewModel.withdrawProfile = response.data!!
        }

        // Runs whatever the profile result was; a failed user call leaves AppData unchanged.
        val userResp = ApiProvider.userApi.get(GetRequest())
        if (userResp.isSuccess) {
            AppData.currentUser = userResp.data
            Timber.d("更新用户信息, ${AppData.currentUser}")
        }
        return response
    }
}
