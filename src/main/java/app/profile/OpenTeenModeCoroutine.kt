/*
 * Asks the server to turn teen mode on with the view model's query and logs the raw response. On
 * success, it sets the user's flag and posts result code 1.
 */
package app.profile

import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

suspend fun openTeenModeCoroutine(viewModel: TheenModePassViewModel): Response<Any> {
    val response = ApiProvider.userApi.queryOpenTeenMode(viewModel.theenModePassQuery)
    Timber.d("---------$response")
    if (response.isSuccess) {
        val currentUser = AppData.currentUser!!
        currentUser.teenMode = true
        val message = Response.protocol<Any>(1)
        viewModel.oneShotResultLiveData.postValue(message)
    }
    return response
}
