/*
 * Submits src for live verification as a suspend block run for WithdrawViewModel2. On failure it
 * keeps the server message in verifyMessage and posts protocol 4. On success it reloads the verify
 * data first, then posts protocol 3.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.LiveRequest

class SaveVerifyCoroutine(private val viewModel: WithdrawViewModel2, private val src: String) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = ApiProvider.liverApi.liveVerify(LiveRequest(src))
        if (!response.isSuccess) {
            viewModel.verifyMessage = response.message
            viewModel.oneShotResultLiveData.postValue(Response.protocol(4))
        } else {
            viewModel.getVerify()
            viewModel.oneShotResultLiveData.postValue(Response.protocol(3))
        }
    }
}
