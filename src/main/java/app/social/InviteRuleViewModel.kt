package app.social

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class InviteRuleViewModel: BaseViewModel() {

    override fun onCreated() {
        launchWithLoading {
            ApiProvider.socialApi.getShareUrl().let {
                // On failure AppData.shareUrl keeps whatever value it held before.
                if (it.isSuccess) {
                    AppData.shareUrl = it.data!!
                    Timber.d("分享链接: ${AppData.shareUrl}")
                }
            }
        }
    }

}
