/*
 * Submits the view model's updatePasswordRequest to the user API, posts protocol 1 to
 * oneShotResultLiveData only on success, and returns the API response.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

class UpdatePasswordCoroutine(private val viewModel: UpdatePasswordViewModel) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        // Throws if the LiveData holds no value.
        val request = viewModel.updatePasswordRequest.value!!
        val response = ApiProvider.userApi.updatePassword(request)
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }

}
