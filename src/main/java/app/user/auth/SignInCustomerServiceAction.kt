package app.user.auth

import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.SignInActivity

class SignInCustomerServiceAction(private val d: SignInActivity.DialogProvider, private val err: Any?): () -> Unit {
    override fun invoke() {
        // Does nothing when no keFuWeChats entry is configured.
        AppData.appConfig!!.keFuWeChats.firstOrNull()?.let { d.activity.onMessage(it) }
    }
}
