/*
 * Asks the server to delete gift records for the activity's current list, showing loading while it
 * runs, and reloads the list on success.
 */
package app.social.gift

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.DeleteGiftRecordRequest
import tech.telbebex.livechat.app.social.gift.GiftRecordActivity

class GiftRecordDeleteAction(private val activity: GiftRecordActivity) : () -> Unit {

    override fun invoke() {
        val vm = activity.viewModel
        vm.launchWithLoading {
            // A query for received records sends 1; any other query sends 2.
            val request = if(vm.giftQuery.received)
                DeleteGiftRecordRequest(1)
            else
                DeleteGiftRecordRequest(2)

            val response = ApiProvider.socialApi.deleteGiftRecord(request)
            if(response.isSuccess) {
                vm.load()
            }
            // The lambda's last expression, the response, is its result for launchWithLoading.
            response
        }
    }
}
