package app.social.chat

import app.api.ApiProvider
import app.api.Response
import app.api.social.BlackRequest

suspend fun ChatViewModel.addBlack(isBlack: Boolean): app.api.Response<Any> {
    val result = ApiProvider.socialApi.setBlack(BlackRequest(chatUser.id, isBlack))
    // Local state and the one-shot event change only on success; any failure is returned unchanged
    // for the caller.
    if (result.isSuccess) {
        chatUser.isBlack = isBlack
        oneShotResultLiveData.j(
            app.api.Response.protocol(
                6,
                isBlack
            )
        )
    }
    return result
}
