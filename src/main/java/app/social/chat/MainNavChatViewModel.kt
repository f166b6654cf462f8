/*
 * Carries the results of the chat and call clear requests that MainNavChatFragment posts after a
 * successful server response.
 */
package app.social.chat

import app.base2.BaseViewModel
import app.base2.SingleEventLiveData
import tech.telbebex.livechat.app.api.Response

class MainNavChatViewModel : BaseViewModel() {
    val chatClearResult = SingleEventLiveData<Response<Any>>()
    val callClearResult = SingleEventLiveData<Response<Any>>()
}
