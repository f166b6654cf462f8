/*
 * Asks the server to turn teen mode off using the view model's query, then marks the current user
 * and posts a one-shot result.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

/**
 * User flag and result change only on success; code 2 differs from open's 1.
 */
suspend fun closeTeenModeCoroutine(viewModel: TheenModePassViewModel): Response<Any> {
    // theenModePassQuery is lateinit and must be assigned before this runs.
    val response = ApiProvider.userApi.queryCloseTeenMode(viewModel.theenModePassQuery)
    if (response.isSuccess) {
        val currentUser = AppData.currentUser!!
        currentUser.teenMode = false
        val message = Response.protocol<Any>(2)
        viewModel.oneShotResultLiveData.postValue(message)
    }
    return response
}
