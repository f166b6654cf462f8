/*
 * Toggles the block state of the user shown by UserHomeViewModel. It sends the opposite of the
 * cached isBlack flag to the social API. Only on success does it flip the cached flag, republish
 * homeData and post result code 2 carrying the new state.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.BlackRequest

internal class AddBlackCoroutine(
    private val viewModel: UserHomeViewModel,
    private val userId: String,
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        // homeData must already hold a value, or the !! throws before any request is sent.
        val targetState = !viewModel.homeData.value!!.user.isBlack

        val response = ApiProvider.socialApi.setBlack(
            request = BlackRequest(
                userId = userId,
                black = targetState
            )
        )
        if (response.isSuccess) {
            viewModel.homeData.value!!.user.isBlack = !viewModel.homeData.value!!.user.isBlack
            viewModel.homeData.postValue(viewModel.homeData.value)
            // Posted, since this runs on the view model's background dispatcher.
            viewModel.oneShotResultLiveData.postValue(Response.protocol(2, data = targetState))
        }
        return response
    }

}
