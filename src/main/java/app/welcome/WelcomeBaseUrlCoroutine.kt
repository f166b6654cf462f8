/*
 * Posts one-shot result code 3 to the welcome view model without any network call.
 */
package app.welcome

import tech.telbebex.livechat.app.api.Response

class WelcomeBaseUrlCoroutine(private val viewModel: WelcomeViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.oneShotResultLiveData.postValue(Response.protocol(3))
    }
}
