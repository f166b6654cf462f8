/*
 * Deletes a dynamic by id through the social API as an extension on DynamicViewModel. On success
 * it posts a DynamicDeletedEvent and reloads the view model; the response is returned either way.
 */
package app.social.dynamic

import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.DynamicDeleteRequest

suspend fun DynamicViewModel.DynamicDeleteCoroutine(dynamicId: Long): Response<Any> {
    val request = DynamicDeleteRequest(dynamicId)
    val result = ApiProvider.socialApi.deleteDynamic(request)
    if (result.isSuccess) {
        EventBus.getDefault().post(DynamicDeletedEvent())
        load()
    }
    return result
}
