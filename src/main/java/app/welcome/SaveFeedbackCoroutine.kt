/*
 * Submits the given text as feedback through the API, posts one-shot result 1 to the feedback view
 * model when the call succeeds, and returns the response in every case.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Feedback

class SaveFeedbackCoroutine(
    private val viewModel: FeedbackViewModel,
    private val content: String
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.otherApi.createFeedback(Feedback(content))
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
