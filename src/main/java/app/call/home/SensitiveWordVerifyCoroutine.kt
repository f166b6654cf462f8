/*
 * Sends a message to the sensitive-word verify API and reports through the view model's one-shot
 * LiveData, code 6 on success or 7 on failure.
 */
package app.call.home

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.VerifyWordQuery

class SensitiveWordVerifyCoroutine(private val viewModel: HiMsgSettingViewModel, private val msg: String) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        // A new query on every call replaces the previous one, so verifyWordQuery holds the last
        // checked sentence.
        viewModel.verifyWordQuery = VerifyWordQuery()
        viewModel.verifyWordQuery.sentence = msg
        val response = ApiProvider.userApi.querySensitivewordVerify(viewModel.verifyWordQuery)
        if (response.isSuccess) {
            // Stored before posting so observers of code 6 can read verifyData.
            viewModel.verifyData = response.data

            viewModel.oneShotResultLiveData.postValue(
                    Response.protocol(
                            6,
                            response
                    )
            )
        } else {
            viewModel.oneShotResultLiveData.postValue(
                    Response.protocol(
                            7,
                            response.message
                    )
            )
        }
        return response
    }

}
