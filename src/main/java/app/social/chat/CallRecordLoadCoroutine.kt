/*
 * Extension that fetches one page of call users from the call API, using the view model's current
 * request.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.call.CallUser

suspend fun CallRecordViewModel.callRecordLoadCoroutine(): PageResponse<List<CallUser>> {
    return ApiProvider.callApi.queryCallUsers(request)
}
