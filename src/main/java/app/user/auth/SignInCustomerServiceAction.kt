package app.user.auth

import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SignInActivity

class SignInCustomerServiceAction(private val d: SignInActivity.DialogProvider, private val err: Any?): () -> Unit {
    override fun invoke() {
        // Expects appConfig loaded with at least one keFuWeChats entry.
        d.activity.onMessage(AppData.appConfig!!.keFuWeChats[0])
    }
}
