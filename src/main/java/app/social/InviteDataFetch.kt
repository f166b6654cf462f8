/*
 * Fetches invite data, publishes it to the view model's inviteData on success, and returns the
 * response either way so callers still see failures.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.InviteData

class InviteDataFetch(private val viewModel: InviteViewModel) : suspend () -> Response<InviteData> {

    override suspend fun invoke(): Response<InviteData> {
        return ApiProvider.socialApi.getInviteData().apply {
            if(isSuccess) {
                viewModel.inviteData.postValue(data)
            }
        }
    }

}
