/*
 * Fetches sign-up profile data, splits its nickname and avatar strings into tags, hints and
 * options, and copies the first entry of each into the form fields.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

//请求注册所需的资料
suspend fun SignInViewModel.QueryProfilesCoroutine(): Response<Any?> {
    //调用 api
    val response = ApiProvider.userApi.queryUserProfiles()

    if (response.isSuccess()) {
        // Throws if a successful response carries null data.
        objData = response.data!!

        tags   = objData.nicknames.split(" ")   //空格分开
        hints  = objData.boyAvatars.split(",")
        options= objData.girlAvatars.split(",")

        signUpRequest.nickname  = tags!![0]
        phoneNumber             = hints!![0]
        verifyCode       = options!![0]
    }
    // Posted whether the call succeeded or failed; callers must read the outcome here, because the
    // function returns an empty Response.
    oneShotResultLiveData.postValue(Response.protocol(4, response))
    return Response()
}
