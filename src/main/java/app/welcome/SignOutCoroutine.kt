/*
 * Sign-out request for the settings view model, run as a suspend block that returns the server's
 * response.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

/** Signs out; success posts protocol 1, which the settings screen turns into the way back to sign-in. */
class SignOutCoroutine(private val viewModel: SettingsViewModel) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.userApi.signOut()
        // A failure posts nothing, so only the returned response shows it.
        if (response.isSuccess) {
            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
        }
        return response
    }
}
