/*
 * Signs up through the user API and posts protocol 1 wrapping the API response to the view model's
 * oneShotResultLiveData. On success the returned user becomes AppData.currentUser and the beauty
 * setting starts from new BeautySkin and BeautyShape values.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.BeautySetting
import tech.telbebex.livechat.app.api.other.BeautyShape
import tech.telbebex.livechat.app.api.other.BeautySkin
import tech.telbebex.livechat.app.api.user.SignUpRequest
import tech.telbebex.livechat.app.app.AppData

class SignUpCoroutine(
    private val viewModel: SignUpViewModel,
    private val signUpRequest: SignUpRequest
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.userApi.signUp(signUpRequest)
        if (response.isSuccess) {
            // Throws if a successful response carries no data.
            AppData.currentUser = response.data!!
            AppData.beautySetting = BeautySetting(BeautySkin(), BeautyShape())
        }

        // Posted whether or not sign-up succeeded.
        viewModel.oneShotResultLiveData.postValue(Response.protocol(1, response))

        // An empty Response, so callers learn the outcome only from the posted value.
        return Response()
    }

}
