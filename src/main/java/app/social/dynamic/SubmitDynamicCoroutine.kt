package app.social.dynamic

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response

/**
 * 将动态提交到后台
 */
class SubmitDynamicCoroutine(private val viewModel: DynamicCreateViewModel) : suspend () -> Response<Any> {

    override suspend fun invoke(): Response<Any> {
        // Drops the "" placeholder added in registerEventBus; remove only drops the first match.
        viewModel.dynamic.pics.remove("")
        return ApiProvider.socialApi.createDynamic(viewModel.dynamic).apply {
            if (isSuccess) {
                // Result 1 is posted only when the request succeeds.
                viewModel.oneShotResultLiveData.postValue(Response.protocol(1))
            }
        }
    }
}
