/*
 * Deletes one comment by id through the social API. On success it re-fetches the current dynamic,
 * which also reloads its comment list. The response is returned either way.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.DynamicCommentDeleteRequest

suspend fun DynamicDetailViewModel.DynamicDetailDeleteCommentCoroutine(id: Long): Response<Any> {
    val request = DynamicCommentDeleteRequest(id)
    val result = ApiProvider.socialApi.deleteDynamicComment(request)
    if (result.isSuccess) {
        // This reads the lateinit dynamic, so it must already be assigned or the access throws.
        fetchDynamic(dynamic.id)
    }
    return result
}
