/*
 * View model holding the reset-password request used by its extension coroutines.
 */
package app.user.auth

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.user.ResetPasswordRequest

class ForgetPwdViewModel : BaseViewModel() {

    @JvmField val request = ResetPasswordRequest()
}
