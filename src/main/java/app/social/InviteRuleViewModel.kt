package app.social

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.app.AppData
import r.a.a.d

class InviteRuleViewModel: BaseViewModel() {

    override fun onCreated() {
        launchWithLoading {
            ApiProvider.getSocialApi().getShareUrl().let {
                // On failure AppData.shareUrl keeps whatever value it held before.
                if (it.isSuccess) {
                    AppData.shareUrl = it.data!!
                    d.a("分享链接: ${AppData.shareUrl}")
                }
            }
        }
    }

}
