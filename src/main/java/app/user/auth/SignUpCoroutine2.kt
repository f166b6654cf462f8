/*
 * Registers the user; on success stores the returned user as current and resets beauty settings to
 * defaults, then posts the response whatever the outcome and returns an empty Response.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.BeautySetting
import tech.telbebex.livechat.app.api.other.BeautyShape
import tech.telbebex.livechat.app.api.other.BeautySkin
import tech.telbebex.livechat.app.api.user.SignUpRequest
import tech.telbebex.livechat.app.app.AppData

/**
 * 注册
 * */
suspend fun SignInViewModel.SignUpCoroutine2(signUpRequest: SignUpRequest): Response<Any?> {
    //api接口调用
    val signUpResponse = ApiProvider.userApi.signUp(signUpRequest)
    if (signUpResponse.isSuccess()) {
        // Throws on a success with null data, before the beauty settings are written.
        AppData.currentUser = signUpResponse.data!!    //当前用户
        AppData.beautySetting = BeautySetting(
            BeautySkin(),
            BeautyShape()
        )
    }
    oneShotResultLiveData.postValue(Response.protocol(3, signUpResponse))
    return Response()
}
