/*
 * Extension on DepositViewModel that runs the deposit call and forwards the response to the
 * screen, whether it succeeded or not.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.DepositRequest

/**
 * 提交充值请求，并以协议码2把结果发给界面
 */
suspend fun DepositViewModel.depositRequest(depositRequest: DepositRequest) {
    val response = ApiProvider.moneyApi.depositRequest(depositRequest)
    // postValue allows posting from whatever thread the coroutine runs on.
    oneShotResultLiveData.postValue(Response.protocol(2, response))
}
