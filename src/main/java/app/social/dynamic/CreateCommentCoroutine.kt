/*
 * Posts a new comment through the social API and returns the response. When the post succeeds, it
 * resets dynamicId to 0, reloads the dynamic by its current id, and posts protocol result 4.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.DynamicComment

/**
 * 创建评论后需要刷新列表
 */
class CreateCommentCoroutine(
    private val viewModel: DynamicDetailViewModel,
    private val dynamicComment: DynamicComment
) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        // apply hands the same response back to the caller, whether it succeeded or failed.
        return ApiProvider.socialApi.createDynamicComment(dynamicComment).apply {
            if (isSuccess) {
                viewModel.dynamicId = 0L
                viewModel.fetchDynamic(viewModel.dynamic.id)
                viewModel.oneShotResultLiveData.postValue(Response.protocol(4))
            }
        }
    }
}
