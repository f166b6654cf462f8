package app.social

import androidx.lifecycle.MutableLiveData
import app.base2.PageViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.InviteData
import tech.telbebex.livechat.app.api.social.InviteUser

class InviteViewModel : PageViewModel<InviteUser, Any>() {

    val inviteData = MutableLiveData<InviteData>()

    /**
     * request is sent without setting its data, unlike the per-user watch query.
     */
    override fun loadMore() {
        loadMore {
            ApiProvider.socialApi.queryInviteUser(request)
        }
    }

    override fun refresh() {
        refresh {
            ApiProvider.socialApi.queryInviteUser(request)
        }
    }

}
