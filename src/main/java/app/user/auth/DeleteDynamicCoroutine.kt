/*
 * Deletes one dynamic by id through the social API and, only when the server reports success,
 * calls viewModel.load(); the response is returned either way.
 */
package app.user.auth

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.DynamicDeleteRequest

internal class DeleteDynamicCoroutine(
    private val viewModel: UserHomeViewModel,
    private val id: Long,
) {

    suspend fun createAndRun(): Response<Any> {
        val response = ApiProvider.socialApi.deleteDynamic(
            request = DynamicDeleteRequest(
                id = id,
            )
        )
        if (response.isSuccess) {
            viewModel.load()
        }
        return response
    }

}
