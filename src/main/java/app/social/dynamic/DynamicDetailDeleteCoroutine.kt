/*
 * Deletes the given dynamic through the social API, packaged as a suspend function object built
 * from a view model and a dynamic. On success it posts protocol code 3 to the view model's
 * one-shot result LiveData. The raw response is returned either way.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.DynamicDeleteRequest

class DynamicDetailDeleteCoroutine(private val viewModel: DynamicDetailViewModel, private val dynamic: Dynamic) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
    val request = DynamicDeleteRequest(dynamic.id)
    val result = ApiProvider.socialApi.deleteDynamic(request)
    if (result.isSuccess) {
        viewModel.oneShotResultLiveData.postValue(Response.protocol(3))
    }
    return result
    }
}
