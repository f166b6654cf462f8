/*
 * Queries invited users with the view model's request, reading whatever paging state that request
 * holds at call time, and returns the page response unchanged.
 */
package app.social

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.social.InviteUser

class InviteUserLoad(private val viewModel: InviteViewModel) : suspend () -> PageResponse<List<InviteUser>> {

    override suspend fun invoke(): PageResponse<List<InviteUser>> {
        return ApiProvider.socialApi.queryInviteUser(viewModel.request)
    }

}
