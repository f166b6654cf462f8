/*
 * Reloads the current user from the user API. On success, it replaces AppData.currentUser, copies
 * it into the view model and logs it; on failure, nothing changes.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class RefreshUserCoroutine(private val viewModel: ChatViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val response = ApiProvider.userApi.get(GetRequest())
        if (response.isSuccess()) {
            AppData.currentUser = response.data
            // This throws if a successful response carried null data.
            viewModel.currentUser = AppData.currentUser!!
            Timber.d("刷新用户: %s", viewModel.currentUser)

        }
    }
}
