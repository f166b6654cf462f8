/*
 * Sends a blacklist change for one user with the given black flag through the social API, posts
 * one-shot result 1 to the blacklist view model on success, and always returns the response.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.BlackRequest

class SetBlackCoroutine(
    private val viewModel: BlacklistViewModel,
    private val userId: String,
    private val black: Boolean
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.socialApi.setBlack(BlackRequest(userId, black))
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
