/*
 * Calls the account-delete API under SettingsActivity's loading launcher.
 */
package app.welcome

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.other.SettingsActivity

/** Deletes the account; success posts protocol 2 ("注销账号成功"). */
class CancelAccountAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.launchWithLoading {
            val response = ApiProvider.userApi.delete()
            // A failed delete posts nothing. Either way, the response is the block's result and
            // goes back to launchWithLoading.
            if (response.isSuccess) {
                viewModel.oneShotResultLiveData.postValue(Response.protocol(2))
            }
            response
        }
    }
}
