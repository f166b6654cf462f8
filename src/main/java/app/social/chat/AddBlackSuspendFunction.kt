/*
 * Sets or clears the block flag for the chat's user through the social API, updating the cached
 * user and posting a one-shot result only when the call succeeds.
 */
package app.social.chat

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.social.BlackRequest

suspend fun ChatViewModel.addBlack(isBlack: Boolean): Response<Any> {
    val result = ApiProvider.socialApi.setBlack(BlackRequest(chatUser.id, isBlack))
    // On failure, the local flag and LiveData are left untouched, and the response is returned
    // either way.
    if (result.isSuccess) {
        chatUser.isBlack = isBlack
        oneShotResultLiveData.postValue(
            Response.protocol(
                6,
                isBlack
            )
        )
    }
    return result
}
