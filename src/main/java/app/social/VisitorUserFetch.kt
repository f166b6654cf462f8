/*
 * Fetches a user's base profile by id. On success it stores the profile in the visitor view model,
 * posts protocol(1) as a one-shot result, then loads visitors.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetBaseRequest
import tech.telbebex.livechat.app.api.user.User

class VisitorUserFetch(private val viewModel: VisitorViewModel, private val userId: String) : suspend () -> Response<User> {

    override suspend fun invoke(): Response<User> {
        val resp = ApiProvider.userApi.getBase(GetBaseRequest(userId))
        if(resp.isSuccess) {
            // This must come before load(), which builds its query from user.id.
            viewModel.user = resp.data!!

            viewModel.oneShotResultLiveData.postValue(Response.protocol(1))

            viewModel.load()
        }

        return resp
    }

}
