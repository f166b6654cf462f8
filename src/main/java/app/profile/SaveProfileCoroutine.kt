/*
 * Saves the edited profile, then refetches the user to refresh AppData.currentUser and post
 * protocol code 2 on the one-shot LiveData.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class SaveProfileCoroutine(private val viewModel: UserProfileViewModel) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.userApi.saveProfile(viewModel.userProfile)
        if (!response.isSuccess) {
            return response
        }

        // 重新获取最新数据
        val request = GetRequest()
        val response2 = ApiProvider.userApi.get(request)
        // A failed refetch is ignored: the save response is still returned as a success, and no
        // code-2 signal is posted.
        if (response2.isSuccess) {
            AppData.currentUser = response2.data as User?
            viewModel.oneShotResultLiveData.postValue(Response.protocol(2))
        }

        return response
    }
}
